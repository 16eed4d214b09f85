package com.lanbemex.ventaboletos.utilerias;

/**
 * Status codes for the active flag: 1 active, 2 inactive, 0 deleted.
 */
public class ActivoUtil {

 	/** campo ativo */
 	public static final Integer ATIVO = 1;
 	
 	/** campo inativo */
 	public static final Integer INATIVO = 2;
 	
 	/** campo excluido */
 	public static final Integer EXCLUIDO = 0;
	
}
