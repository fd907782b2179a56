package app.rating;

/**
 * Receives a rating below the threshold instead of the feedback e-mail.
 */
public interface LowRatingListener {

    void onLowRating(int rating);
}
