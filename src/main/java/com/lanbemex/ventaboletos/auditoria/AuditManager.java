package com.lanbemex.ventaboletos.auditoria;

import org.zkoss.zk.ui.Session;
import org.zkoss.zk.ui.Sessions;

/**
 * Holds the AuditControl of each ZK session; each call with an action replaces the one of the
 * calling session. Outside a ZK request the last control set is used.
 */
public class AuditManager {
	
	private static final String ATRIBUTO = AuditManager.class.getName();
	
	private static AuditControl INSTANCE;
	
	/**
	 * Always creates a new control, discarding the cached auditar flag and current service.
	 */
	public static AuditControl getINSTANCE(String currentActionService) {
		AuditControl control = new AuditControl(currentActionService);
		Session session = Sessions.getCurrent();
		if (session != null) {
			session.setAttribute(ATRIBUTO, control);
		}
		INSTANCE = control;
		return control;
	}
	
	public static AuditControl getINSTANCE() {
		Session session = Sessions.getCurrent();
		return session != null ? (AuditControl) session.getAttribute(ATRIBUTO) : INSTANCE;
	}

}
