/*
 * Renders an HTML status page for usage accounting data. Each request gets either a device usage
 * table, a volume usage table, or a menu linking to both, wrapped in the shared header and footer.
 */
package com.peldavik.registry.database.accounting;

import com.peldavik.foundation.ErrorResponseException;
import com.peldavik.registry.database.DatabaseService;
import com.peldavik.registry.database.store.UsageDataSource;
import com.peldavik.statusserver.StatusPageTemplate;
import com.peldavik.statusserver.StatusPage;
import com.peldavik.statusserver.StatusTables;

import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpServletResponse;

public class AccountingStatusPage extends StatusPage {

    private final DatabaseService databaseService;
    private final UsageDataSource usageSource;

    public AccountingStatusPage(DatabaseService databaseService, UsageDataSource usageSource) {
        this.databaseService = databaseService;
        this.usageSource = usageSource;
    }

    @Override
    public void render(String path, HttpServletRequest req, HttpServletResponse res) {
        StringBuilder content = new StringBuilder();
        StatusPageTemplate.renderHeaderWithTitle(content, getTitle());

        // A failed primary check only adds a warning line; the page still renders the usage data
        // below it.
        try {
            databaseService.checkPrimary();
        } catch (ErrorResponseException e) {
            content.append("<b>SERVICE IS NOT PRIMARY</b><br>");
        }

        // The view is chosen by URI suffix. For example, /accounting/devices shows the device
        // table, and any URI ending in neither suffix shows the menu.
        if (req.getRequestURI().endsWith("/devices")) {
            content.append("<h2>Devices</h2>");
            content.append(StatusTables.renderTable(usageSource.getDeviceUsage(), true));
        } else if (req.getRequestURI().endsWith("/volumes")) {
            content.append("<h2>Volumes</h2>");
            content.append(StatusTables.renderTable(usageSource.getVolumeUsage(), true));
        } else {
            content.append("<br>Select accounting information:<br>");
            // Link targets are getPathPrefix plus the two suffixes tested above, giving
            // /accounting/devices and /accounting/volumes.
            content.append("<a href=\"" + getPathPrefix() + "/devices\">devices</a><br>");
            content.append("<a href=\"" + getPathPrefix() + "/volumes\">volumes</a><br>");

            content.append("<br>");
        }

        StatusPageTemplate.renderFooter(content);
        StatusPageTemplate.sendHtmlOrTextResponse(res, content.toString());
    }

    @Override
    public String getTitle() {
        return "Accounting Usage Cache";
    }

    @Override
    public String getPathPrefix() {
        return "/accounting";
    }

    @Override
    public boolean isSecured() {
        return false;
    }
}
