/*
 * Contract for wrappers that carry an untyped data payload, read through getDatos, plus settable
 * empresaCorridaId and IndSeguroOpcionalW2Digital values.
 */
package com.lanbemex.ventaboletos.utilerias.impresion.boleto;

public interface Boleto {
	public Object getDatos();
	public Integer getEmpresaCorridaId(); 
	public void setEmpresaCorrida(Integer empresaCorridaId);
	public Boolean getIndSeguroOpcionalW2Digital();
	public void setIndSeguroOpcionalW2Digital(Boolean indSeguroOpcionalW2Digital);
}
