/*
 * Mutable settings describing one Service to start; both flags default to true.
 */
package unnamed;

import android.app.Service;

public class ServiceConfig {
	/**是否启用*/
	public boolean enabled = true;
	/**被杀死后是否重启*/
	public boolean restartOnKill = true;
	/**服务名称*/
	public String name = "";
	/**待启动的服务*/
	public Class<? extends Service> serviceClass;
}
