/*
 * Turns an AuditLog into a six-cell row: creation date as day/month/year, system name, module name
 * of the audited service, action text from EnumAuditAction.findAction, entity name and user name.
 * The log is then kept as the row's "data".
 */
package com.lanbemex.ventaboletos.web.utilerias.render;

import com.lanbemex.ventaboletos.entidad.AuditLog;
import com.lanbemex.ventaboletos.enums.auditoria.EnumAuditAction;

import java.text.SimpleDateFormat;

import org.zkoss.zul.Listcell;
import org.zkoss.zul.Listitem;
import org.zkoss.zul.ListitemRenderer;

public class RenderAudit implements ListitemRenderer { 
	public void render(Listitem item, Object o) throws Exception  {
	    
		AuditLog auditLog = (AuditLog)o;
	    
	    Listcell lc = new Listcell();
	    // A new formatter is made on each call, so no formatter instance is shared between
	    // renders; the time of day is dropped.
	    SimpleDateFormat sdf   = new SimpleDateFormat ();
		sdf.applyPattern       ("dd/MM/yyyy");
		
		lc = new Listcell(sdf.format(auditLog.getCreatedDate()));

		lc.setParent(item);
		
		lc = new Listcell(auditLog.getSistema().getNombsistema());
		
		lc.setParent(item);
		
		lc = new Listcell(auditLog.getService().getModule().getNameModule());
		
		lc.setParent(item);
		
		lc = new Listcell(EnumAuditAction.findAction(auditLog.getAction()));
		
		lc.setParent(item);
		
		lc = new Listcell(auditLog.getEntityName());
		
		lc.setParent(item);			
		
		lc = new Listcell(auditLog.getUsuario().getNombusuario());
		
		lc.setParent(item);
		
	    item.setAttribute("data", auditLog);
		
	}
}
