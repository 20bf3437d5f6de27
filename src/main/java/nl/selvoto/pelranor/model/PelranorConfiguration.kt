/*
 * Carries a client's name, version, build number and language code, plus a shared placeholder
 * instance.
 */
package nl.selvoto.pelranor.model

data class PelranorConfiguration(
    val clientName: String,
    val clientVersion: String,
    val clientBuildNumber: Int,
    val languageCode: String
){
    companion object{
        val EmptyConfiguration = PelranorConfiguration("", "", 0, "")
    }
}
