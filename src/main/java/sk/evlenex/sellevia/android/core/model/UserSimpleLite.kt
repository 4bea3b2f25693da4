/*
 * Immutable, serializable user summary that derives an online flag from status and a display line
 * from sex, age and city.
 */
package sk.evlenex.sellevia.android.core.model

import java.io.Serializable

data class UserSimpleLite(
	val nick: String? = null
	, val idUser: Int = 0
	, val sex: Int = 0
	, val profilePhotoUrl: String? = null
    , val photoTest: Int = 0
	, val age: Int = 0
	, val location: Location? = null
	, val status: Int = 0
	, val skin: Int = 0
): Cloneable, Serializable {

	/**
	 * Any nonzero status counts as online, not just one particular value.
	 */
	val isOnline: Boolean get() = (status != 0)

	public override fun clone(): Any {
		try {
			// Object.clone copies fields shallowly, so the clone shares the same Location
			// instance.
			return super.clone() as UserSimpleLite
		} catch (e: CloneNotSupportedException) {
			throw RuntimeException(e)
		}

	}

	val aSL: String
		get() {
			// Worked case: sex 1, age 30, city "Praha" gives "Muž / 30 / Praha"; with age 0 it
			// gives "Muž / Praha", and a null location leaves the city empty. Any sex other than 1
			// gets the second label.
			val _age = if (age == 0) " / " else " / $age / "
			val city: String = if (location != null) location.cityName else ""
			return "${(if (sex == 1) "Muž" else "Žena")}${_age}${city}"
		}
}
