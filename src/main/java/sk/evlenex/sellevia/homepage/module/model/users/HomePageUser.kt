/*
 * A user record with nested Location and Plus; only profilePhotoUrl and profileUrl may be null,
 * and age is a String.
 */
package sk.evlenex.sellevia.homepage.module.model.users

data class HomePageUser(
        val age: String,
        val idUser: Int,
        val location: Location,
        val nick: String,
        val plus: Plus,
        val profilePercentage: Int,
        val profilePhotoUrl: String?,
        val profileUrl: String?,
        val sex: Int,
        val skin: Int,
        val status: Int
)
