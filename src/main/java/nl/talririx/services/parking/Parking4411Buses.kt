package nl.talririx.services.parking

/**
 * The bus of 4411 parking updates (zone, active session), as Kotlin callers reach it; the bus
 * itself is built lazily by Parking4411BusKt.
 */
val bus4411Update
    get() = Parking4411BusKt.getBus4411Update()

/**
 * Renamed for Java: the property getter above already takes the JVM name getBus4411Update.
 */
@JvmName("bus4411UpdateBus")
fun getBus4411Update() = Parking4411BusKt.getBus4411Update()
