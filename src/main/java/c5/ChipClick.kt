package c5

/** The click of the coupon sheet's information chips, which only show a fact: it does nothing. */
class ChipClick(private val kind: Int) : () -> Unit {
    override fun invoke() {}
}
