/*
 * Renders one AuditLog as a row: the audited entity's id, user name, system name, creation date
 * and action text. The entity is rebuilt from its stored JSON with AuditControl's Gson so its id
 * can be read by reflection. No "data" attribute is set on the item.
 */
package com.lanbemex.ventaboletos.web.utilerias.render;

import com.google.gson.Gson;
import com.lanbemex.ventaboletos.auditoria.AuditControl;
import com.lanbemex.ventaboletos.entidad.AuditLog;
import com.lanbemex.ventaboletos.enums.auditoria.EnumAuditAction;

import java.lang.reflect.Field;
import java.text.SimpleDateFormat;

import javax.persistence.Id;

import org.zkoss.zul.Listcell;
import org.zkoss.zul.Listitem;
import org.zkoss.zul.ListitemRenderer;

public class RenderEntityDetail implements ListitemRenderer {

	public void render(Listitem item, Object object) throws Exception {
		
		AuditLog auditLog = (AuditLog) object;
		Listcell lc = new Listcell();
		
		Gson gson = AuditControl.getGson();	
		// The class is found by prefixing the entidad package to the logged entity name, so that
		// name must be a simple class name in that package or Class.forName throws.
		Class<?> clazz = Class.forName("com.lanbemex.ventaboletos.entidad.".concat(auditLog.getEntityName()));
		
		Object clazzJson = (Object) gson.fromJson(auditLog.getEntityDetail(), clazz);
		
		// Only fields declared on the class itself are scanned. The first @Id field supplies the
		// cell and shows "null" when empty. If no such field exists, no id cell is added and the
		// later cells shift left.
		for (Field field : clazzJson.getClass().getDeclaredFields()) {
		    if (field.isAnnotationPresent(Id.class)) {
		        field.setAccessible(true);
		        lc = new Listcell((field.get(clazzJson) == null ? "null" : field.get(clazzJson)).toString());
				lc.setParent(item);
				break;
		    }
		}
		
		lc = new Listcell(auditLog.getUsuario().getNombusuario());
		lc.setParent(item);
		lc = new Listcell(auditLog.getSistema().getNombsistema());
		lc.setParent(item);
		
		SimpleDateFormat sdf = new SimpleDateFormat();
		sdf.applyPattern("dd/MM/yyyy");
		lc = new Listcell(sdf.format(auditLog.getCreatedDate()));
		lc.setParent(item);		
		lc = new Listcell(EnumAuditAction.findAction(auditLog.getAction()));
		lc.setParent(item);

		
	}

}
