package app.core.data.model.road;

/**
 * One stretch of road a route runs over; hectometre posts name the section they lie on, so the
 * posts along a route are found by section.
 */
public final class RoadSection {
}
