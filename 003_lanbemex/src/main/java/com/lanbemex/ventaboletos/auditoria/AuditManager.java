package com.lanbemex.ventaboletos.auditoria;

/**
 * Holds a single static AuditControl shared by all threads; each call with an action replaces it.
 */
public class AuditManager {
	
	private static AuditControl INSTANCE;
	
	/**
	 * Always creates a new control, discarding the cached auditar flag and current service.
	 */
	public static AuditControl getINSTANCE(String currentActionService) {
		INSTANCE = new AuditControl(currentActionService);
		return INSTANCE;
	}
	
	public static AuditControl getINSTANCE() {
		return INSTANCE;
	}

}
