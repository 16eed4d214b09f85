package com.lanbemex.ventaboletos.constantes;

/**
 * Kind of insurance charged per km band. The constant name is what is stored in
 * SEGURO_KM.TIPO_SEGURO and shown in the combobox.
 */
public enum TipoSeguro {

	/**
	 * The name is stored, so renaming a constant breaks rows saved under the old name.
	 */
	SEGURO,
	TPP;
}
