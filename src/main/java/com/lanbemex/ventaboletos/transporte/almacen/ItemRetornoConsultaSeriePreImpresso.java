/*
 * A mutable bean holding an Integer id, three String fields and two boolean flags, each set and
 * read through its own accessor with no logic between them.
 */
package com.lanbemex.ventaboletos.transporte.almacen;

public class ItemRetornoConsultaSeriePreImpresso {
	
	private Integer abastoboletoId;
	private String nombpuntoventa;
	private String descestacion;
	private String foliopreimpreso;
    /**
     * Primitive booleans default to false, so a new item reports neither error until a setter
     * marks it. The Integer and String fields start as null.
     */
    private boolean erroAIDF;
    private boolean erroSerieUtilizada;

	public Integer getAbastoboletoId() {
		return abastoboletoId;
	}
	public void setAbastoboletoId(Integer abastoboletoId) {
		this.abastoboletoId = abastoboletoId;
	}
	public String getNombpuntoventa() {
		return nombpuntoventa;
	}
	public void setNombpuntoventa(String nombpuntoventa) {
		this.nombpuntoventa = nombpuntoventa;
	}
	public String getDescestacion() {
		return descestacion;
	}
	public void setDescestacion(String descestacion) {
		this.descestacion = descestacion;
	}
	public String getFoliopreimpreso() {
		return foliopreimpreso;
	}
	public void setFoliopreimpreso(String foliopreimpreso) {
		this.foliopreimpreso = foliopreimpreso;
	}
    /**
     * The boolean accessors use the is prefix, which matches JavaBeans naming for primitive
     * booleans.
     */
    public boolean isErroAIDF() {
        return erroAIDF;
    }
    public void setErroAIDF(boolean erroAIDF) {
        this.erroAIDF = erroAIDF;
    }
    public boolean isErroSerieUtilizada() {
        return erroSerieUtilizada;
    }
    public void setErroSerieUtilizada(boolean erroSerieUtilizada) {
        this.erroSerieUtilizada = erroSerieUtilizada;
    }   
}
