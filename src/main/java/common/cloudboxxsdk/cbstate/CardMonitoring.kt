/*
 * Holds one CardState for a key slot and nineteen numbered card slots, with no defaults, so every
 * slot must be given at construction; copy() is needed to change one.
 */
package common.cloudboxxsdk.cbstate

data class CardMonitoring(
    val key: CardState,
    val card1: CardState,
    val card2: CardState,
    val card3: CardState,
    val card4: CardState,
    val card5: CardState,
    val card6: CardState,
    val card7: CardState,
    val card8: CardState,
    val card9: CardState,
    val card10: CardState,
    val card11: CardState,
    val card12: CardState,
    val card13: CardState,
    val card14: CardState,
    val card15: CardState,
    val card16: CardState,
    val card17: CardState,
    val card18: CardState,
    val card19: CardState,
)
