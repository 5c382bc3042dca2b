/*
 * Empty implementation of NotificationService, tagged with the ServiceImpl annotation.
 */
package app.sdk.report.service;

import com.razerdp.annotations.modules.ServiceImpl;

import app.sdk.ads.banner.service.api.NotificationService;

@ServiceImpl
public class NotificationServiceImpl implements NotificationService {

}
