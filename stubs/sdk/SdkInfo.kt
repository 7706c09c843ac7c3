// Adapter: the reported API level (Build.VERSION.SDK_INT), as ApiLevelSelector reads it.
package sdk

object SdkInfo {
    @JvmField
    val sdkVersion: Int? = android.os.Build.VERSION.SDK_INT
}
