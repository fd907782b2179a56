package app.ads;

public class AdSetupException extends RuntimeException {
}
