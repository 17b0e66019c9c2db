/*
 * Gives Mod Menu a factory that opens a new LogoutScreen and ignores the parent screen it
 * receives.
 */
package autologout;

import com.terraformersmc.modmenu.api.ConfigScreenFactory;
import com.terraformersmc.modmenu.api.ModMenuApi;

public class ModMenuIntegration implements ModMenuApi {
    @Override
    public ConfigScreenFactory<?> getModConfigScreenFactory() {
        return parent -> new LogoutScreen();
    }
}
