/*
 * A base menu entry whose label comes from a translation key through a MenuLabelLocator, falling
 * back to "--" when no key or no label exists. The menu factory sets the desktop and the read-only
 * flag on it. Reading that flag first marks the item's menu key for module audit, and getArgs
 * hands the flag on in a map. ejecutar does nothing here and getClaveMenu returns an empty key, so
 * subclasses supply both.
 */
package com.lanbemex.ventaboletos.web.utilerias.menu;

import com.lanbemex.ventaboletos.auditoria.AuditManager;
import com.lanbemex.ventaboletos.web.utilerias.menu.labellocator.MenuLabelLocator;
import com.lanbemex.ventaboletos.web.utilerias.menu.labellocator.ZKMenuLabelLocator;

import java.util.HashMap;
import java.util.Map;

import org.apache.log4j.Logger;
import org.zkoss.zk.ui.Desktop;

public class DefaultItemMenuSistema implements ItemMenuSistema{

	/**
	 * Clave de traduccion del menu
	 */
	protected String claveTraduccionMenu;
	
	protected MenuLabelLocator menuLabelLocator;
	
	protected Desktop desktop;
	
	protected Boolean isReadOnly;
	
	private static Logger log = Logger.getLogger(DefaultItemMenuSistema.class);
		
	
	/**
	 * Uses the shared ZK-based locator; the second constructor lets callers inject another one.
	 */
	public DefaultItemMenuSistema(String claveTraduccionMenu){
		this.menuLabelLocator = ZKMenuLabelLocator.getInstance();
		
		this.claveTraduccionMenu = claveTraduccionMenu;

	}
	
	public DefaultItemMenuSistema(String claveTraduccionMenu, MenuLabelLocator menuLabelLocator){

		this.menuLabelLocator = menuLabelLocator;
		
		this.claveTraduccionMenu = claveTraduccionMenu;
	
	}
	
	/**
	 * En caso de traduccion de menu definida; la descripcion será obtenida del MenuLabelLocator.<br>
	 * En caso contrario se mostrara el string "--" 
	 */
	public String getDescItemMenu(){
		if(
				(claveTraduccionMenu != null)){
				String valor = menuLabelLocator.getLabel(claveTraduccionMenu);
				// A key with no label in the locator yields the same "--" as a missing key.
				return (valor == null) ? "--":valor;
			
		}
		
		return "--";
	}
	
	public void ejecutar(){}
	
	public String getClaveMenu(){return "";}

	public void setDesktop(Desktop desktop) {
		this.desktop = desktop;
	}

	public Desktop getDesktop() {
		return desktop;
	}

	public Boolean getIsReadOnly() {
		
		try {
			// Each read, including each getArgs call, triggers this audit call; any failure is
			// only logged, so the flag is still returned.
			AuditManager.getINSTANCE(this.getClaveMenu()).setCheckModuleAudit(Boolean.TRUE);
		} catch (Exception e) {
			log.error(e.getMessage(), e);
		}
		
		return isReadOnly;
	}

	public void setIsReadOnly(Boolean isReadOnly) {
		this.isReadOnly = isReadOnly;
	}
	
	public Map getArgs(){
		// Holds null under "isReadOnly" when the factory never set the flag.
		HashMap<String, Boolean> map = new HashMap<String, Boolean>();
		map.put("isReadOnly", this.getIsReadOnly());
		return map;
	}
	

}
