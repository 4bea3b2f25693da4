/*
 * Models the home-page modules a client can ask for over the socket. Each subclass fixes a wire
 * name, an optional action and, through T, the HomePageItem payload type it pairs with. toJson
 * wraps the name and action in a map and serializes it with the caller's Gson.
 */
package sk.evlenex.sellevia.homepage.module.model.socket

import com.google.gson.Gson
import sk.evlenex.sellevia.homepage.module.model.BannerData
import sk.evlenex.sellevia.homepage.module.model.EmailData
import sk.evlenex.sellevia.homepage.module.model.FriendsData
import sk.evlenex.sellevia.homepage.module.model.HomePageItem
import sk.evlenex.sellevia.homepage.module.model.MagazinesData
import sk.evlenex.sellevia.homepage.module.model.MeetingData
import sk.evlenex.sellevia.homepage.module.model.ObkecData
import sk.evlenex.sellevia.homepage.module.model.SelleviaMagazineData
import sk.evlenex.sellevia.homepage.module.model.ProfileCompletionData
import sk.evlenex.sellevia.homepage.module.model.PromoData
import sk.evlenex.sellevia.homepage.module.model.RoomsData
import sk.evlenex.sellevia.homepage.module.model.UsersData
import sk.evlenex.sellevia.homepage.module.model.VerifyPhoneData
import sk.evlenex.sellevia.homepage.module.model.WelcomeData

/**
 * T is read by no member; only each subclass's supertype fixes it.
 */
sealed class EmitModule<T>(val name: String, val action: Any? = null) {

    class SelleviaMagazine: EmitModule<HomePageItem<SelleviaMagazineData>>("sellevia")

    class Users: EmitModule<HomePageItem<UsersData>>("users")

    /**
     * Campaign, Visitors and Trial reuse SelleviaMagazineData as their payload type.
     */
    class Campaign: EmitModule<HomePageItem<SelleviaMagazineData>>("campaign")

    /**
     * Meeting is the only subclass that passes an action, its optional vote.
     */
    class Meeting(voteAction: MeetingVoteAction? = null): EmitModule<HomePageItem<MeetingData>>("meet", voteAction)

    class Friends: EmitModule<HomePageItem<FriendsData>>("friends")

    class Visitors: EmitModule<HomePageItem<SelleviaMagazineData>>("visits")

    class Rooms: EmitModule<HomePageItem<RoomsData>>("rooms")

    class Obkec: EmitModule<HomePageItem<ObkecData>>("obkec")

    class Magazines: EmitModule<HomePageItem<MagazinesData>>("magazines")

    class Email: EmitModule<HomePageItem<EmailData>>("email")

    class ProfileCompletion: EmitModule<HomePageItem<ProfileCompletionData>>("profilePercent")

    class Promo: EmitModule<HomePageItem<PromoData>>("promo")

    class Welcome: EmitModule<HomePageItem<WelcomeData>>("welcome")

    class Banner: EmitModule<HomePageItem<BannerData>>("banner")

    class Trial: EmitModule<HomePageItem<SelleviaMagazineData>>("plusTrial")

    class VerifyPhone: EmitModule<HomePageItem<VerifyPhoneData>>("verifyProfile")

    /**
     * Meeting(MeetingVoteAction(VoteData(5, true))) gives
     * {"module":"meet","action":{"vote":{"idUser":5,"vote":true}}}; a null action is dropped
     * unless the Gson serializes nulls.
     */
    fun toJson(gson: Gson): String = gson.toJson(mapOf(
        "module" to name,
        "action" to action
    ))
}
