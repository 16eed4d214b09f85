/*
 * JPA entity for OPERADOR_EMBARCADA_LINHA, one assignment of a Ruta to an OperadorEmbarcada with
 * its own active flag. It owns the foreign key back to the operator. It follows the same clone
 * snapshot and audit text pattern as the operator entity.
 */
package com.lanbemex.ventaboletos.entidad;

import br.com.lanbemex.auditador.annotations.AuditarClasse;
import br.com.lanbemex.auditador.annotations.AuditarID;
import br.com.lanbemex.auditador.annotations.NaoAuditar;
import br.com.lanbemex.auditador.interfaces.Auditavel;

import java.io.Serializable;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.OneToOne;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;
import javax.persistence.Transient;

@Entity
@Table(name = "OPERADOR_EMBARCADA_LINHA")
@AuditarClasse(nome = "OPERADOR_EMBARCADA_LINHA", tela = "auditarClasse.OperadorEmbarcadaLinha")
@SequenceGenerator(name = "OPERADOR_EMBARCADA_LINHA_SEQ", sequenceName = "OPERADOR_EMBARCADA_LINHA_SEQ", allocationSize = 1)
public class OperadorEmbarcadaLinha implements Serializable, Auditavel<OperadorEmbarcadaLinha> {

	private static final long serialVersionUID = 1L;

	@Id
	@Basic(optional = false)	
	@GeneratedValue(strategy = GenerationType.AUTO, generator = "OPERADOR_EMBARCADA_LINHA_SEQ")
	@Column(name = "OPERADOR_EMBARCADA_LINHA_ID")
	@AuditarID
	private Long operadorEmbarcadaLinhaId;

    /**
     * Owning side of the operator's linhas collection; OPERADOR_EMBARCADA_ID is written from this
     * field when the row is saved.
     */
    @JoinColumn(name = "OPERADOR_EMBARCADA_ID", 
            referencedColumnName = "OPERADOR_EMBARCADA_ID")
    @ManyToOne
    private OperadorEmbarcada operadorEmbarcada;
    
    /**
     * Mapped one-to-one through RUTA_ID with no cascade, so the route must already exist.
     */
    @OneToOne
    @JoinColumn(name = "RUTA_ID")
    private Ruta ruta;
    
    @Column(name = "ACTIVO")
    private Boolean activo;

	@Transient
    @NaoAuditar
    private OperadorEmbarcadaLinha operadorClone;
	

	public Long getOperadorEmbarcadaLinhaId() {
		return operadorEmbarcadaLinhaId;
	}

	public void setOperadorEmbarcadaLinhaId(Long operadorEmbarcadaLinhaId) {
		this.operadorEmbarcadaLinhaId = operadorEmbarcadaLinhaId;
	}

	public OperadorEmbarcada getOperadorEmbarcada() {
		return operadorEmbarcada;
	}

	public void setOperadorEmbarcada(OperadorEmbarcada operadorEmbarcada) {
		this.operadorEmbarcada = operadorEmbarcada;
	}

	/**
	 * A null flag reads as false, so OperadorEmbarcada.getLinhas can unbox the result without a
	 * null check.
	 */
	public Boolean getActivo() {
		return activo == null ? false : activo;
	}

	public void setActivo(Boolean activo) {
		this.activo = activo;
	}
	
    public Ruta getRuta() {
		return ruta;
	}

	public void setRuta(Ruta ruta) {
		this.ruta = ruta;
	}	
	
	/**
	 * Stores a clone as the snapshot that getCloneObject returns.
	 */
	public void clonar() throws CloneNotSupportedException {
		operadorClone = new OperadorEmbarcadaLinha();
		this.operadorClone = (OperadorEmbarcadaLinha) this.clone();
	}

	@Override
	public OperadorEmbarcadaLinha getCloneObject() throws CloneNotSupportedException {
		return operadorClone;
	}

	/**
	 * The text is concatenated before formatting, so all of it fills the single %s. With id 5,
	 * route id 12 and description North the result is "ID [5- linha: 12 - North]". ruta must be
	 * non-null.
	 */
	public String getTextoInclusaoExclusao() {
        return String.format("ID [%s]", 
        		getOperadorEmbarcadaLinhaId() + "- linha: " + ruta.getRutaId() + " - " + ruta.getDescruta());
	}
	
	/**
	 * Shows only the route number; ruta must be non-null.
	 */
	@Override
	public String toString() {
		return ruta.getNumRuta();
	}

}
