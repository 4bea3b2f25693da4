/*
 * Supplies a hard-coded report form. Several TestContent samples each pair a heading with a JSON
 * item fragment, and two of them, selected and selectedNext, are spliced into jsonString. The
 * result is a full response holding a top-level form and one nested subForm. parseJson
 * deserializes that text into a ReportChoicesResult through a Gson instance that routes
 * BaseReportItem to ReportItemParser, and getJsonResultData returns an empty PostReportResult. All
 * state lives in companion vals that are initialised once, in declaration order, so the samples
 * exist before jsonString reads them.
 */
package sk.evlenex.sellevia.report.model

import com.google.gson.GsonBuilder
import sk.evlenex.sellevia.report.ReportItemParser
import sk.evlenex.sellevia.report.model.result.PostReportResult
import sk.evlenex.sellevia.report.model.result.ReportChoicesResult
import sk.evlenex.sellevia.report.model.result.item.BaseReportItem

/**
 * Holds no instance state; callers use the companion functions directly, as in
 * DataHelper.parseJson().
 */
class DataHelper {

    companion object {

        /**
         * Each item fragment ends with a closing brace, a comma and a newline. When spliced into
         * jsonString it therefore closes its own object and separates it from the following
         * userInfo element. A fragment without that ending would leave the items array malformed.
         */
        private val typeMessage = TestContent(
            "Čo je zlé na tejto správe?", """{
                "itemType": "message",
                "title": "“😎 Sympatický, milý, obdarený, zabezpečený, s domom a veľkým pozemkom, nehľadá nikoho, len sa chváli 😂😂😂“"
            },
"""
        )
        private val typeProfile = TestContent(
            "Čo je zlé na tomto profile?", """{
                "itemType": "profile",
                "photoUrl": "https://photos.example/album/photo.jpg",
                "title":    "TestUser",
                "subTitle": "Muz / 29 / Žilina"
            },
"""
        )
        /**
         * Differs from typeProfile only in title, so the nested subForm shows a profile that can
         * be told apart from the top-level one.
         */
        private val typeProfileNext = TestContent(
            "Čo je zlé na tomto profile?", """{
                "itemType": "profile",
                "photoUrl": "https://photos.example/album/photo.jpg",
                "title":    "TestUser2",
                "subTitle": "Muz / 29 / Žilina"
            },
"""
        )
        /**
         * The album and photo samples share URL, title and subTitle and differ in itemType.
         * Assigning either to selected switches the item kind while keeping the same text.
         */
        private val typeAlbum = TestContent(
            "Čo je zlé na tomto albume?", """{
                "itemType": "album",
                "photoUrl": "https://photos.example/album/photo.jpg",
                "title": "Album: xXx",
                "subTitle": "TestUser",
            },
"""
        )
        private val typePhoto = TestContent(
            "Čo je zlé na tejto albume?", """{
                "itemType": "photo",
                "photoUrl": "https://photos.example/album/photo.jpg",
                "title": "Album: xXx",
                "subTitle": "TestUser"
            },
"""
        )

        // alternative item content, not used in jsonString
        private val typeRpConversation: String = """{
                "itemType": "rp",
                "photoUrl": "https://photos.example/album/photo.jpg",
                "title":    "TestUser",
                "subTitle": "Muz / 29 / Žilina"
            },
"""

        // test content placed into jsonString
        private val selected: TestContent = typeProfile
        /**
         * Fills the subForm under choice id 1, so the top-level form and the nested form can carry
         * different samples.
         */
        private val selectedNext: TestContent = typeProfileNext

        /**
         * The ${} templates are evaluated once during initialisation, so the embedded samples are
         * fixed for the object's lifetime. Top-level items run title, selected item, userInfo,
         * choices. Choice 1 alone has a subForm; its nested choices are 8, preselected, and 9.
         * Choice 9 has priority 1, and its confirmMessageId 11 equals the messageId of the only
         * confirmation message. Choices 2 to 7 carry neither submit nor subForm.
         */
        private val jsonString = """{
    "type": "rp",
    "id": 25896585,
    "confirmationMessages": [
       {
           "messageId": 11,
           "submit": "Nahlásiť",
           "cancel": "Späť", 
           "title": "Naozaj chceš správy prešetriť?",
           "infoMessage": "Nahlásením nám dávaš súhlas so sprístupnením posledných správ z rozhovoru za účelom ich preskúmania." 
        }
     ],
    "form": {
        "footer": {
            "submit": "Nahlásiť",
            "cancel": "Zrušiť", 
            "infoMessage": "V prípade, ak je niekto v bezprostrednom ohrození života, prosím, zavolaj ihneď 112." 
        },
        "items": [
            {
                "itemType": "title",
                "title": "${selected.title}"
            },
${selected.item}            {
                "itemType": "userInfo",
                "message": "Používateľ sa o nahlásení nedozvie a nebude ťa viac obťažovať. Používateľ sa o nahlásení nedozvie a nebude ťa viac obťažovať."
            },
            {
                "itemType": "choices",
                "items": [
                    { 
                        "id": 1,
                        "priority": 0,
                        "isSelected": false,
                        "submit": "Pokračovať",
                        "title": "Nezaujímavá správa",
                        "subForm": {
                                    "footer": {
                                        "submit": "Nahlásiť",
                                        "cancel": "Späť", 
                                        "infoMessage": "V prípade, ak je niekto v bezprostrednom ohrození života, prosím, zavolaj ihneď 112." 
                                    },
                                    "items": [
                                        { 
                                            "itemType": "title",
                                            "title": "${selectedNext.title}"
                                        },
${selectedNext.item}                                        {
                                            "itemType": "userInfo",
                                            "message": "Používateľ sa o nahlásení nedozvie a nebude ťa viac obťažovať. Používateľ sa o nahlásení nedozvie a nebude ťa viac obťažovať."
                                        },
                                        { 
                                            "itemType": "choices",
                                            "items": [
                                                { 
                                                    "id": 8,
                                                    "priority": 0,
                                                    "isSelected": true,
                                                    "submit": "Potvrdiť",
                                                    "title": "Zablokovať používateľa",
                                                    "subTitle": "Nebude ťa môcť kontaktovať, vaša spoločná komunikácia sa natrvalo odstráni a neuvidíš od neho správy v miestnostiach."
                                                },
                                                { 
                                                    "id": 9,
                                                    "priority": 1,
                                                    "confirmMessageId": 11,
                                                    "isSelected": false,
                                                    "submit": "Potvrdiť",
                                                    "title": "Odoslať na prešetrenie",
                                                    "subTitle": "Používateľa ti zablokujeme a vaše posledné správy z rozhovoru budú preskúmané našimi pracovníkmi."
                                                }
                                            ]
                                        }
                                    ]
                                }
                    },
                    { 
                        "id": 2,
                        "priority": 0,
                        "isSelected": false,
                        "title": "Nahota, sexuálne obťažovanie"
                    },
                    { 
                        "id": 3,
                        "priority": 0,
                        "isSelected": false,
                        "title": "Nenávistné prejavy"
                    },
                    { 
                        "id": 4,
                        "priority": 0,
                        "isSelected": false,
                        "title": "Vulgarizmy"
                    },
                    { 
                        "id": 5,
                        "priority": 0,
                        "isSelected": false,
                        "title": "Porušovanie zákonov"
                    },
                    { 
                        "id": 6,
                        "priority": 0,
                        "isSelected": false,
                        "title": "Predaj tovarov, služieb"
                    },
                    { 
                        "id": 7,
                        "priority": 0,
                        "isSelected": false,
                        "title": "Reklama, Spam"
                    }
                ]
            }
        ]
    }
}"""


        /**
         * Builds a new Gson on every call and parses jsonString again, so each call returns a
         * separate ReportChoicesResult object graph.
         */
        fun parseJson(): ReportChoicesResult {
            // registerTypeAdapter matches BaseReportItem exactly. Values declared with that type
            // go through ReportItemParser instead of Gson's reflective adapter, while fields
            // declared as a subclass are still read reflectively.
            val gson = GsonBuilder()
                .registerTypeAdapter(BaseReportItem::class.java, ReportItemParser())
                .create()

            // Gson's fromJson returns null only for empty or literal null input, which this fixed
            // text is not, and malformed input throws instead. The !! therefore only narrows the
            // nullable return type.
            return gson.fromJson(jsonString, ReportChoicesResult::class.java)!!
        }

        /**
         * Returns a fresh PostReportResult from its no-argument constructor; jsonString plays no
         * part in it.
         */
        fun getJsonResultData(): PostReportResult {
            return PostReportResult()
        }
    }

    /**
     * title is inserted unescaped inside a JSON string literal as the heading item's text, so it
     * must not contain straight double quotes or backslashes. The curly quotes in the message
     * sample pass through unharmed. item is inserted verbatim as a whole array element.
     */
    class TestContent constructor(val title: String, val item: String)
}
