/*
 * The contract for a menu entry: its label, action, permission key, ZK desktop, read-only flag and
 * argument map.
 */
package com.lanbemex.ventaboletos.web.utilerias.menu;

import java.util.Map;

import org.zkoss.zk.ui.Desktop;

public interface ItemMenuSistema {

	String getDescItemMenu();
	
	void ejecutar();
			
	public String getClaveMenu();
	
	public void setDesktop(Desktop desktop);
	
	Desktop getDesktop();
	
	public Boolean getIsReadOnly();
	
	public void setIsReadOnly(Boolean isReadOnly);
	
	public Map getArgs();
}
