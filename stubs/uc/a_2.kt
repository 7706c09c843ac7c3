// Adapter: the code's name for com.google.zxing.BarcodeFormat.
package uc

typealias a_2 = com.google.zxing.BarcodeFormat
