/*
 * Home page event carrying a chat id, topic id and room name for entering a room.
 */
package sk.evlenex.sellevia.homepage.module.events

class EnterRoom(val idChat: Int, val idTopic: Int, val roomName: String) : sk.evlenex.sellevia.homepage.module.events.HomePageEvent()
