/*
 * A city name paired with a licensePlate string, both non-null.
 */
package sk.evlenex.sellevia.homepage.module.model.users

data class Location(
        val cityName: String,
        val licensePlate: String
)
