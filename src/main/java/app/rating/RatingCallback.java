package app.rating;

/**
 * Told the rating, in whole stars, once the user has submitted it.
 */
public interface RatingCallback {

    void onRatingSubmitted(int rating);
}
