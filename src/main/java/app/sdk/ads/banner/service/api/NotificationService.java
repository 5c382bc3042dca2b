package app.sdk.ads.banner.service.api;

public interface NotificationService {
}
