/*
 * Names three kinds of tag: key, fuel card and parking card.
 */
package common.cow.misc

 enum class TagType {
   KEY,
   FUELCARD,
   PARKINGCARD
}
