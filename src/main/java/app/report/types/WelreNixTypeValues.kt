/*
 * Holds one camera type's display data: a maximum speed, two string resource ids, a speech flag, a
 * name and the array of type ids it groups. Equality and hashing look only at the contents of that
 * array. Two instances with different names or speeds but equal ids are therefore equal and
 * collide in hash sets.
 */
package app.report.types

class WelreNixTypeValues {
    val maxSpeed: Int
    val stringRes: Int
    val stringResTTS: Int
    val sayWelreNixInSpeech: Boolean
    val name: String
    var typeIds: IntArray?
        private set

    /** The speed on the camera's icon. */
    @JvmField
    val iconCode: Int

    /** The type's name, e.g. "RED_LIGHT_SPEED". */
    @JvmField
    val road: String

    /** The camera type ids this type stands for. */
    val linkedTypeIds: IntArray?
        get() = typeIds

    constructor(
        maxSpeed: Int,
        string: Int,
        stringTTS: Int,
        sayWelreNixInSpeech: Boolean,
        typeIds: IntArray?,
        name: String
    ) {
        this.maxSpeed = maxSpeed
        this.stringRes = string
        this.stringResTTS = stringTTS
        this.sayWelreNixInSpeech = sayWelreNixInSpeech
        this.typeIds = typeIds
        this.name = name
        // iconCode and road are fixed copies of maxSpeed and name, taken at construction.
        this.iconCode = maxSpeed
        this.road = name
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as WelreNixTypeValues

        // Compares the arrays element by element. Two null arrays count as equal, and a null array
        // against a non-null one as unequal.
        if (!typeIds.contentEquals(other.typeIds)) return false

        return true
    }

    override fun hashCode(): Int {
        // Based on the array contents to match equals; a null array hashes to 0.
        return typeIds.contentHashCode()
    }

    override fun toString(): String {
        return (
                "WelreNixTypeValues(" +
                        "maxSpeed=" + maxSpeed + ", " +
                        "mStringRes=" + stringRes + ", " +
                        "mStringResTTS=" + stringResTTS + ", " +
                        "mSayWelreNixInSpeech=" + sayWelreNixInSpeech + ", " +
                        "typeIds=" + typeIds.contentToString() + ", " +
                        "name=" + name +
                        ")"
                )
    }
}
