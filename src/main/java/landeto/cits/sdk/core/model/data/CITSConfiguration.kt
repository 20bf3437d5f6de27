/*
 * Pairs a base URL with service settings, defaulting to a freshly constructed ServiceSettings.
 */
package landeto.cits.sdk.core.model.data

import landeto.cits.sdk.core.model.enums.CITSBaseURL
import landeto.cits.sdk.core.model.request.ServiceSettings

data class CITSConfiguration (
  val baseURL: CITSBaseURL,
  val serviceSettings: ServiceSettings = ServiceSettings()
)
