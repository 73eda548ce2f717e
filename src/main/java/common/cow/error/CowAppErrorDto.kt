package common.cow.error

data class CowAppErrorDto(
    @JvmField val errorCode: CowAppErrorCategory?,
    @JvmField val detailCode: String? = null,
    @JvmField val parameters: Map<String, Any>? = null,
)
