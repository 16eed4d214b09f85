package com.lanbemex.ventaboletos.enums.auditoria;

/**
 * Action recorded in an AuditLog, stored as its id. TODOS is only the "all actions" choice of the
 * search filter and is never stored.
 */
public enum EnumAuditAction {

	/**
	 * Id 0 belongs only to the search filter. Stored actions use 1 to 3.
	 */
	TODOS(0, "Todos"),
	CRIACAO(1, "Criação"),
	ALTERACAO(2, "Alteração"),
	EXCLUSAO(3, "Exclusão");

	private Integer id;
	private String descricao;

	EnumAuditAction(Integer id, String descricao) {
		this.id = id;
		this.descricao = descricao;
	}

	public Integer getId() {
		return id;
	}

	public String toString() {
		return this.descricao;
	}

	/**
	 * Description of the stored action id, or null for a null or unknown id.
	 */
	public static String findAction(Integer id) {
		for (EnumAuditAction action : EnumAuditAction.values()) {
			if (action.getId().equals(id)) {
				return action.toString();
			}
		}
		return null;
	}

}
