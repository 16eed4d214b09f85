/*
 * Unmapped holder for one stop within a route schema, carrying its position, the Parada, three
 * Date values, an active flag and two text attributes. equals and hashCode use only numsecuencia,
 * so two entries with the same position are interchangeable in sets and lookups whatever stop they
 * hold. clone produces a shallow copy.
 */
package com.lanbemex.ventaboletos.entidad;

import java.util.Date;

public class ParadaEsquema implements Cloneable {

	/**
	 * Position of the stop; the only field that equals and hashCode read.
	 */
	private Short numsecuencia;
	private Date tiempoEstancia;
	private Date padraoRecorrido;
	private Date excepcionRecorrido;
	private Parada parada;
	private Boolean activo;
	private String plataforma;
	private String tipoPassagem;
	
	public Short getNumsecuencia() {
		return numsecuencia;
	}
	public void setNumsecuencia(Short numsecuencia) {
		this.numsecuencia = numsecuencia;
	}
	public Parada getParada() {
		return parada;
	}
	public void setParada(Parada parada) {
		this.parada = parada;
	}
	public Date getTiempoEstancia() {
		return tiempoEstancia;
	}
	public void setTiempoEstancia(Date tiempoEstancia) {
		this.tiempoEstancia = tiempoEstancia;
	}
	public String getPlataforma() {
		return plataforma;
	}
	public void setPlataforma(String plataforma) {
		this.plataforma = plataforma;
	}
	public Date getPadraoRecorrido() {
		return padraoRecorrido;
	}
	public void setPadraoRecorrido(Date padraoRecorrido) {
		this.padraoRecorrido = padraoRecorrido;
	}
	public Date getExcepcionRecorrido() {
		return excepcionRecorrido;
	}
	public void setExcepcionRecorrido(Date excepcionRecorrido) {
		this.excepcionRecorrido = excepcionRecorrido;
	}
	public Boolean getActivo() {
		return activo;
	}
	public void setActivo(Boolean activo) {
		this.activo = activo;
	}
	public String getTipoPassagem() {
		return tipoPassagem;
	}
	public void setTipoPassagem(String tipoPassagem) {
		this.tipoPassagem = tipoPassagem;
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		// Short.hashCode is the numeric value, so numsecuencia 3 gives 31*1+3 = 34 and a null
		// position gives 31.
		result = prime * result + ((numsecuencia == null) ? 0 : numsecuencia.hashCode());
		return result;
	}
	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		// The instanceof test lets a subclass instance equal a ParadaEsquema that has the same
		// numsecuencia.
		if (!(obj instanceof ParadaEsquema))
			return false;
		ParadaEsquema other = (ParadaEsquema) obj;
		if (numsecuencia == null) {
			if (other.numsecuencia != null)
				return false;
		} else if (!numsecuencia.equals(other.numsecuencia))
			return false;
		return true;
	}
	
    @Override
    public ParadaEsquema clone() throws CloneNotSupportedException {
        ParadaEsquema clone = null;
        try{
            // Object.clone copies field references, so the copy shares the Parada and Date objects
            // with the original. Calling setTime on a Date in the copy also changes the original.
            clone = (ParadaEsquema) super.clone();
        }
        catch(CloneNotSupportedException e){
            // Unreachable because the class implements Cloneable; the checked exception is
            // rewrapped as unchecked, although callers still see it declared in the signature.
            throw new RuntimeException(e);
        }
        return clone;
    }
	
}
