/*
 * Stores rooms, categories, chat users and chat messages in a local SQLite database and reads them
 * back as model objects. One shared instance, obtained through getDatabaseHelper, opens a writable
 * connection once and keeps it in the database field that every insert and select method uses. The
 * insert methods copy model getters into ContentValues and report SQL failure as false instead of
 * throwing. Each select method runs a raw query and turns every row into a model object through a
 * getXFromCursor method that reads columns by position, so the column order in each CREATE TABLE
 * statement must match those readers.
 */
package sk.evlenex.sellevia.roomcore.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import sk.evlenex.sellevia.roomcore.logs.LogManager;
import sk.evlenex.sellevia.roomcore.model.Category;
import sk.evlenex.sellevia.roomcore.model.ChatMessage;
import sk.evlenex.sellevia.roomcore.model.ChatUser;
import sk.evlenex.sellevia.roomcore.model.City;
import sk.evlenex.sellevia.roomcore.model.Room;

/**
 * Extends SQLiteOpenHelper so the framework calls onCreate when the database file is first created
 * and onUpgrade when DATABASE_VERSION is higher than the version stored on the device.
 */
public class DBHelper extends SQLiteOpenHelper {
    private String DebugTag = "DbHelper";
    private static String dbFile = "sk.miestnosti";
    /**
     * Raising this above the stored version makes the next open run onUpgrade, which drops and
     * rebuilds every table, so all stored rows are lost.
     */
    private static final int DATABASE_VERSION = 1;

    /**
     * Writable connection shared by all insert and select methods; it is null until initDatabase
     * runs, so calling those methods earlier throws a NullPointerException.
     */
    private SQLiteDatabase database;
    /**
     * Process-wide singleton, set only by the two synchronized factory methods.
     */
    private static DBHelper instance = null;

    private DBHelper(Context context) {
        super(context, dbFile, null, DATABASE_VERSION);
    }

    /**
     * Creates the helper and opens the database only on the first call; later calls return the
     * same instance and ignore the context passed in. Being synchronized, two threads calling at
     * once cannot create two helpers.
     */
    public synchronized static DBHelper getDatabaseHelper(Context ctx) {
        if (instance == null) {
            instance = new DBHelper(ctx);
            instance.initDatabase();
        }
        return instance;
    }

    /**
     * Always replaces the singleton with a new helper but does not call initDatabase, so the
     * caller must call it before any insert or select; later getDatabaseHelper calls return this
     * replacement.
     */
    public synchronized static DBHelper getDatabaseHelperForTest(Context ctx) {
        instance = new DBHelper(ctx);
        return instance;
    }

    /**
     * rooms and categories are created before categoryRooms, and chatUsers before messages, so
     * tables named in FOREIGN KEY clauses exist before the tables that reference them.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
        onCreateRoom(db);
        onCreateCategory(db);
        onCreateCategoryRoom(db);
        onCreateChatUser(db);
        onCreateMessage(db);
    }

    /**
     * getWritableDatabase creates or upgrades the file as needed, which is when onCreate or
     * onUpgrade run; the returned connection is kept for all later calls.
     */
    public void initDatabase(){
        database = this.getWritableDatabase();
    }

    /**
     * Discards data instead of migrating it: the framework passes newVersion equal to
     * DATABASE_VERSION, so the check holds whenever the stored version is older, and all five
     * tables are dropped and rebuilt through onCreate. For example, a device at version 1 opening
     * with DATABASE_VERSION 2 loses every stored room and message.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        LogManager.v("Upgrading data base from oldVersion=%d to newVersion=%d", oldVersion, newVersion);

        if (DATABASE_VERSION > oldVersion) {
            // The categoryRooms link table is dropped before the rooms and categories tables it
            // refers to.
            db.execSQL(generateDropSql("categoryRooms"));
            db.execSQL(generateDropSql("rooms"));
            db.execSQL(generateDropSql("categories"));
            db.execSQL(generateDropSql("chatUsers"));
            db.execSQL(generateDropSql("messages"));
            onCreate(db);
        }
    }

    /**
     * getRoomFromCursor reads these columns by index 0 to 7 in this declared order, and
     * selectAllRoomForCategory relies on them coming before the joined categoryRooms columns. _id
     * is an INTEGER PRIMARY KEY holding the room's own id, so inserting a room whose id is already
     * stored fails with a constraint error.
     */
    private void onCreateRoom(SQLiteDatabase db) {
        final String SQL_CREATE_ENTRIES = String.format(Locale.US,
                "CREATE TABLE %s (" +
                        "%s INTEGER PRIMARY KEY," +
                        "  %s INTEGER NOT NULL," +
                        " %s INTEGER NOT NULL," +
                        " %s INTEGER NOT NULL," +
                        " %s INTEGER," +
                        " %s STRING," +
                        " %s STRING," +
                        "%s INTEGER)",
                "rooms",
                "_id",
                "contextId",
                "userCount",
                "orderRoom",
                "listPosition",
                "iconUrl",
                "name",
                "gridLayout"

                );


        db.execSQL(SQL_CREATE_ENTRIES);
    }

    /**
     * Columns are in the order getCategoryFromCursor reads them, index 0 to 3; _id carries the
     * category's own id, so saving the same category twice makes the second insert fail.
     */
    private void onCreateCategory(SQLiteDatabase db) {
        final String SQL_CREATE_ENTRIES = String.format(Locale.US,
                "CREATE TABLE %s (" +
                        "%s INTEGER PRIMARY KEY , "+
                        "%s INTEGER NOT NULL," +
                        " %s INTEGER NOT NULL," +
                        " %s INTEGER NOT NULL)",
                "categories",
                "_id",
                "name",
                "orderCategory",
                "listPosition"
                );
        db.execSQL(SQL_CREATE_ENTRIES);
    }

    /**
     * Links categories to rooms. UNIQUE with ON CONFLICT REPLACE means inserting a pair that
     * already exists deletes the old row and inserts a new one with a fresh _id, so repeating a
     * link succeeds instead of failing.
     */
    private void onCreateCategoryRoom(SQLiteDatabase db) {
        final String SQL_CREATE_ENTRIES = String.format(Locale.US,
                "CREATE TABLE %s (" +
                        "%s INTEGER PRIMARY KEY , "+
                        "%s INTEGER NOT NULL," +
                        " %s INTEGER NOT NULL," +
                        " FOREIGN KEY(categoryId) REFERENCES categories(_id)," +
                        "FOREIGN KEY(roomId) REFERENCES rooms(_id), " +
                        "UNIQUE(categoryId, roomId) ON CONFLICT REPLACE)",
                "categoryRooms",
                "_id",
                "categoryId",
                "roomId"
        );
        db.execSQL(SQL_CREATE_ENTRIES);
    }

    /**
     * Rows get an autoincremented _id, while idMessage is unique with ON CONFLICT REPLACE, so
     * storing a message with the same idMessage again overwrites the earlier row.
     * getChatMessageFromCursor skips index 0 and reads idMessage at index 1 through reply at index
     * 14, in this declared order.
     */
    private void onCreateMessage(SQLiteDatabase db) {
        final String SQL_CREATE_ENTRIES = String.format(Locale.US,
                "CREATE TABLE %s (" +
                        "%s INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, " +
                        "  %s STRING," +
                        "%s INTEGER, " +
                        "%s INTEGER, " +
                        "%s INTEGER, " +
                        "%s STRING, " +
                        "%s STRING, " +
                        "%s STRING, " +
                        "%s STRING, " +
                        "%s STRING, " +
                        "%s STRING, " +
                        "%s STRING, " +
                        "%s STRING, " +
                        "%s INTEGER, " +
                        "%s INTEGER," +
                        "FOREIGN KEY(idChatUser) REFERENCES chatUsers(_id), " +
                        "FOREIGN KEY(idRoom) REFERENCES rooms(_id)," +
                        "UNIQUE(idMessage) ON CONFLICT REPLACE)",
                "messages",
                "_id",
                "idMessage",
                "idChatUser",
                "idRoom",
                "timeStamp",
                "attachments",
                "participants",
                "smiles",
                "status",
                "tags",
                "messageType",
                "rawText",
                "result",
                "send",
                "reply");
        db.execSQL(SQL_CREATE_ENTRIES);
    }

    /**
     * Column order matches the indices getChatUserFromCursor reads; _id holds the user's id, so
     * storing a user already present makes insertIntoChatUser return false.
     */
    private void onCreateChatUser(SQLiteDatabase db) {
        final String SQL_CREATE_ENTRIES = String.format(Locale.US,
                "CREATE TABLE %s (" +
                        "%s INTEGER PRIMARY KEY,  " +
                        "%s STRING," +
                        " %s INTEGER," +
                        " %s STRING,"+
                        " %s INTEGER," +
                        " %s INTEGER," +
                        " %s INTEGER," +
                        "%s STRING, " +
                        "%s STRING," +
                        "%s INTEGER)",
                "chatUsers",
                "_id",
                "nick",
                "sex",
                "age",
                "plus",
                "level",
                "idCity",
                "idRegion",
                "profilePhotoUrl",
                "publicAge"
        );
        db.execSQL(SQL_CREATE_ENTRIES);
    }

    /**
     * Requires a non-null city, since getCity() is dereferenced directly and only SQLException is
     * caught. Booleans are stored as 1 or 0. A duplicate _id makes insertOrThrow throw, which is
     * logged and turned into false, leaving the stored row unchanged.
     */
    public boolean insertIntoChatUser(ChatUser chatUser){
        ContentValues values = new ContentValues();
        values.put("_id", chatUser.getIdUser());
        values.put("nick", chatUser.getNick());
        values.put("sex", chatUser.getSex());
        values.put("age", chatUser.getAge());
        values.put("plus", chatUser.isPlus() ? 1:0);
        values.put("level", chatUser.getLevel());
        values.put("idCity", chatUser.getCity().getIdCity());
        values.put("idRegion", chatUser.getRegionId());
        values.put("profilePhotoUrl", chatUser.getProfilePhotoUrl());
        values.put("publicAge", chatUser.isPublicAge() ? 1:0);
        try {
            database.insertOrThrow("chatUsers", null,values);
            return true;
        } catch (SQLException e) {
            LogManager.e("InsertIntoRoom",e.getMessage(),e);
            return false;
        }
    }

    /**
     * Requires a non-null sender, whose id becomes idChatUser. Because idMessage is unique with ON
     * CONFLICT REPLACE, a repeated message id replaces the old row and still returns true; false
     * comes only from other SQL failures.
     */
    public boolean insertIntoChatMessage(ChatMessage chatMessage){
        ContentValues values = new ContentValues();
        values.put("idMessage", chatMessage.getId());
        values.put("idChatUser", chatMessage.getSender().getIdUser());
        values.put("idRoom", chatMessage.getIdRoom());
        values.put("timeStamp", chatMessage.getTime());
        values.put("attachments", chatMessage.getAttachments());
        values.put("participants", chatMessage.getParticipants());
        values.put("smiles", chatMessage.getSmiles());
        values.put("status", chatMessage.getStatus());
        values.put("tags", chatMessage.getTags());
        values.put("messageType", chatMessage.getMessageType());
        values.put("rawText", chatMessage.getRawText());
        values.put("result", chatMessage.getResult());
        values.put("send", chatMessage.isSend() ? 1:0);
        values.put("reply", chatMessage.isReply() ? 1:0);
        try {
            database.insertOrThrow("messages", null,values);
            return true;
        } catch (SQLException e) {
            LogManager.e("InsertIntoRoom",e.getMessage());
            return false;
        }
    }

    /**
     * Returns false, after logging, when a room with the same id is already stored; the existing
     * row keeps its old values.
     */
    public boolean insertIntoRoom(Room room){
        ContentValues values = new ContentValues();
        values.put("_id", room.getId());
        values.put("contextId", room.getContextId());
        values.put("userCount", room.getUsersCount());
        values.put("orderRoom", room.getOrder());
        values.put("listPosition", room.getListPosition());
        values.put("iconUrl", room.getIconUrl());
        values.put("name", room.getName());
        values.put("gridLayout", room.isGridLayout() ? 1:0);
        try {
            database.insertOrThrow("rooms", null,values);
            return true;
        } catch (SQLException e) {
            LogManager.e("InsertIntoRoom",e.getMessage(),e);
            return false;
        }

    }
    /**
     * Same pattern as insertIntoRoom: true for a new id, false with a logged error on a duplicate
     * id or any other SQL failure.
     */
    public boolean insertIntoCategory(Category category){
        ContentValues values = new ContentValues();
        values.put("_id", category.getId());
        values.put("name", category.getName());
        values.put("orderCategory", category.getOrder());
        values.put("listPosition", category.getListPosition());

        try {
            database.insertOrThrow("categories", null,values);
            return true;
        } catch (SQLException e) {
            LogManager.e("InsertIntoCategory",e.getMessage(),e);
            return false;
        }
    }
    /**
     * Repeated pairs do not fail here because of the table's REPLACE conflict rule, so false
     * signals some other SQL error.
     */
    public boolean insertIntoCategoryRoom(int categoryId, int roomId){
        ContentValues values = new ContentValues();

        values.put("categoryId", categoryId);
        values.put("roomId", roomId);
        try {
            database.insertOrThrow("categoryRooms", null,values);
            return true;
        } catch (SQLException e) {
            LogManager.e("InsertIntoCategory",e.getMessage(),e);
            return false;
        }
    }
    /**
     * Reads by position, so the cursor's first four columns must be _id, name, orderCategory and
     * listPosition, as select * on categories produces.
     */
    public Category getCategoryFromCursor(Cursor cursor) {
        Category category = new Category();
        category.setId(cursor.getInt(0));
        category.setName(cursor.getString(1));
        category.setOrder(cursor.getInt(2));
        category.setListPosition(cursor.getInt(3));
        return category;
    }

    /**
     * The sender is rebuilt from its id alone, not joined with chatUsers. A flag is true only when
     * the stored value is exactly 1, so any other number reads as false.
     */
    public ChatMessage getChatMessageFromCursor(Cursor cursor) {
        ChatMessage message = new ChatMessage();
        message.setId(cursor.getString(1));
        message.setSender(new ChatUser(cursor.getInt(2)));
        message.setIdRoom(cursor.getInt(3));
        message.setTime(cursor.getInt(4));
        message.setAttachments(cursor.getString(5));
        message.setParticipants(cursor.getString(6));
        message.setSmiles(cursor.getString(7));
        message.setStatus(cursor.getString(8));
        message.setTags(cursor.getString(9));
        message.setMessageType(cursor.getString(10));
        message.setRawText(cursor.getString(11));
        message.setResult(cursor.getString(12));
        message.setSend(cursor.getInt(13) == 1 ? true : false);
        message.setReply(cursor.getInt(14) == 1 ? true : false);
        return message;
    }

    /**
     * Reads only columns 0 to 7, so it also works on rows from selectAllRoomForCategory, where the
     * joined categoryRooms columns follow at 8 to 10.
     */
    public Room getRoomFromCursor(Cursor cursor) {
        Room room = new Room();
        room.setId(cursor.getInt(0));
        room.setContextId(cursor.getString(1));
        room.setUsersCount(cursor.getInt(2));
        room.setOrder(cursor.getInt(3));
        room.setListPosition(cursor.getInt(4));
        room.setIconUrl(cursor.getString(5));
        room.setName(cursor.getString(6));
        room.setGridLayout(cursor.getInt(7) == 1 ? true : false);
        return room;
    }

    /**
     * City is recreated as a new City holding only its id; its other fields stay at their
     * defaults.
     */
    public ChatUser getChatUserFromCursor(Cursor cursor) {
        ChatUser user = new ChatUser();
        user.setIdUser(cursor.getInt(0));
        user.setNick(cursor.getString(1));
        user.setAge(cursor.getString(3));
        user.setPlus(cursor.getInt(4) == 1 ? true : false);
        user.setLevel(cursor.getInt(5));
        user.setCity(new City());
        user.getCity().setIdCity(cursor.getInt(6));
        user.setRegionId(cursor.getString(7));
        user.setProfilePhotoUrl(cursor.getString(8));
        user.setPublicAge(cursor.getInt(9) == 1 ? true : false);
        return user;
    }

    /**
     * Loads every stored user; an empty table gives an empty list. The cursor is closed before the
     * list is returned.
     */
    public List<ChatUser> selectAllChatUser(){
        String selectQuery = "select * from chatUsers";
        Cursor cursor = database.rawQuery(selectQuery, null);
        ArrayList<ChatUser> users = new ArrayList<ChatUser>();
        while (cursor.moveToNext()){
            ChatUser user = getChatUserFromCursor(cursor);
            users.add(user);
        }
        cursor.close();
        return users;
    }

    /**
     * No ORDER BY, so rooms come in whatever order SQLite returns; use selectAllRoomForCategory
     * for orderRoom ordering.
     */
    public List<Room> selectAllRoom(){
        String selectQuery = "select * from rooms";
        Cursor cursor = database.rawQuery(selectQuery, null);
        ArrayList<Room> rooms = new ArrayList<Room>();
        while (cursor.moveToNext()){
            Room room = getRoomFromCursor(cursor);
            rooms.add(room);
        }
        cursor.close();
        return rooms;
    }

    /**
     * The join through categoryRooms returns only rooms linked to this category, sorted by
     * orderRoom ascending; a room linked to no category never appears here.
     */
    public List<Room> selectAllRoomForCategory(Category category){
        String selectQuery = "select * " +
                "from rooms " +
                "join categoryRooms " +
                "ON rooms._id = categoryRooms.roomId " +
                "where categoryRooms.categoryId = " + category.getId() + " order by rooms.orderRoom";
        Cursor cursor = database.rawQuery(selectQuery, null);
        ArrayList<Room> rooms = new ArrayList<Room>();
        while (cursor.moveToNext()){
            Room room = getRoomFromCursor(cursor);
            rooms.add(room);
        }
        cursor.close();
        return rooms;
    }

    /**
     * Same query as the Category overload but takes the id directly, e.g. categoryId 3 returns the
     * rooms whose categoryRooms rows have categoryId 3.
     */
    public List<Room> selectAllRoomForCategory(int categoryId){
        String selectQuery = "select * " +
                "from rooms " +
                "join categoryRooms " +
                "ON rooms._id = categoryRooms.roomId " +
                "where categoryRooms.categoryId = " + categoryId + " order by rooms.orderRoom";
        Cursor cursor = database.rawQuery(selectQuery, null);
        ArrayList<Room> rooms = new ArrayList<Room>();
        while (cursor.moveToNext()){
            Room room = getRoomFromCursor(cursor);
            rooms.add(room);
        }
        cursor.close();
        return rooms;
    }

    /**
     * Categories sorted by orderCategory ascending, as read by getCategoryFromCursor.
     */
    public List<Category> selectAllCategory(){
        String selectQuery = "select * from categories order by orderCategory";
        Cursor cursor = database.rawQuery(selectQuery, null);
        ArrayList<Category> categories = new ArrayList<Category>();
        while (cursor.moveToNext()){
            Category category = getCategoryFromCursor(cursor);
            categories.add(category);
        }
        cursor.close();
        return categories;
    }

    /**
     * All messages of one room, oldest first by timeStamp.
     */
    public List<ChatMessage> selectAllMessage(int idRoom){
        String selectQuery = "select * from messages where idRoom = " + idRoom + " order by timeStamp";
        Cursor cursor = database.rawQuery(selectQuery, null);
        ArrayList<ChatMessage> messages = new ArrayList<ChatMessage>();
        while (cursor.moveToNext()){
            ChatMessage message = getChatMessageFromCursor(cursor);
            messages.add(message);
        }
        cursor.close();
        return messages;
    }

   /**
    * Sorting is ascending, so LIMIT keeps the oldest messages: with 50 stored and limit 20, the 20
    * earliest are returned. In SQLite a negative limit means no limit, and 0 gives an empty list.
    */
   public List<ChatMessage> selectAllMessageWithLimit(int idRoom, int limit){
        String selectQuery = "select * from messages where idRoom = " + idRoom + " order by timeStamp LIMIT "+ limit;
        Cursor cursor = database.rawQuery(selectQuery, null);
        ArrayList<ChatMessage> messages = new ArrayList<ChatMessage>();
        while (cursor.moveToNext()){
            ChatMessage message = getChatMessageFromCursor(cursor);
            messages.add(message);
        }
        cursor.close();
        return messages;
    }

    /**
     * Narrows the room's messages to one sender, oldest first.
     */
    public List<ChatMessage> selectAllMessageForUser(int idRoom, int idUser){
        String selectQuery = "select * from messages where idRoom = " + idRoom+ " AND idChatUser = " + idUser +" order by timeStamp";
        Cursor cursor = database.rawQuery(selectQuery, null);
        ArrayList<ChatMessage> messages = new ArrayList<ChatMessage>();
        while (cursor.moveToNext()){
            ChatMessage message = getChatMessageFromCursor(cursor);
            messages.add(message);
        }
        cursor.close();
        return messages;
    }

    /**
     * Only that user's rows stored with send = 1, i.e. whose isSend() was true when inserted.
     */
    public List<ChatMessage> selectAllMessageWithSendForUser(int idRoom, int idUser){
        String selectQuery = "select * from messages where idRoom = " + idRoom
                +" AND idChatUser = " + idUser
                + " AND send = 1"
                + " order by timeStamp";
        Cursor cursor = database.rawQuery(selectQuery, null);
        ArrayList<ChatMessage> messages = new ArrayList<ChatMessage>();
        while (cursor.moveToNext()){
            ChatMessage message = getChatMessageFromCursor(cursor);
            messages.add(message);
        }
        cursor.close();
        return messages;
    }

    /**
     * Counterpart of the previous query: rows whose send flag was stored as 0.
     */
    public List<ChatMessage> selectAllMessageWithoutSendForUser(int idRoom, int idUser){
        String selectQuery = "select * from messages where idRoom = " + idRoom
                +" AND idChatUser = " + idUser
                + " AND send = 0"
                + " order by timeStamp";
        Cursor cursor = database.rawQuery(selectQuery, null);
        ArrayList<ChatMessage> messages = new ArrayList<ChatMessage>();
        while (cursor.moveToNext()){
            ChatMessage message = getChatMessageFromCursor(cursor);
            messages.add(message);
        }
        cursor.close();
        return messages;
    }

    /**
     * Only that user's rows stored with reply = 1, oldest first.
     */
    public List<ChatMessage> selectAllMessageWithReplyForUser(int idRoom, int idUser){
        String selectQuery = "select * from messages where idRoom = " + idRoom
                +" AND idChatUser = " + idUser
                + " AND reply = 1"
                + " order by timeStamp";
        Cursor cursor = database.rawQuery(selectQuery, null);
        ArrayList<ChatMessage> messages = new ArrayList<ChatMessage>();
        while (cursor.moveToNext()){
            ChatMessage message = getChatMessageFromCursor(cursor);
            messages.add(message);
        }
        cursor.close();
        return messages;
    }

    /**
     * Rows with reply stored as 0; since insertIntoChatMessage writes reply only as 1 or 0, this
     * and the previous method together cover all of that user's rows in the room.
     */
    public List<ChatMessage> selectAllMessageWithoutReplyForUser(int idRoom, int idUser){
        String selectQuery = "select * from messages where idRoom = " + idRoom
                +" AND idChatUser = " + idUser
                + " AND reply = 0"
                + " order by timeStamp";
        Cursor cursor = database.rawQuery(selectQuery, null);
        ArrayList<ChatMessage> messages = new ArrayList<ChatMessage>();
        while (cursor.moveToNext()){
            ChatMessage message = getChatMessageFromCursor(cursor);
            messages.add(message);
        }
        cursor.close();
        return messages;
    }

    /**
     * IF EXISTS lets onUpgrade drop a table that is missing without raising an error.
     */
    private static String generateDropSql(String tableName) {
        return String.format(Locale.US, "DROP TABLE IF EXISTS %s", tableName);
    }
}
