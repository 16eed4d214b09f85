/*
 * JPA entity for OPERADOR_EMBARCADA_SERVICO, one assignment of an EsquemaCorrida run to an
 * OperadorEmbarcada with its own active flag. It owns the foreign key back to the operator and
 * loads its run eagerly. It follows the same clone snapshot and audit text pattern as the line
 * entity.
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
import javax.persistence.FetchType;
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
@Table(name = "OPERADOR_EMBARCADA_SERVICO")
@AuditarClasse(nome = "OPERADOR_EMBARCADA_SERVICO", tela = "auditarClasse.OperadorEmbarcadaServico")
@SequenceGenerator(name = "OPERADOR_EMBARCADA_SERVICO_SEQ", sequenceName = "OPERADOR_EMBARCADA_SERVICO_SEQ", allocationSize = 1)
public class OperadorEmbarcadaServico implements Serializable, Auditavel<OperadorEmbarcadaServico> {

	private static final long serialVersionUID = 1L;

	@Id
	@Basic(optional = false)	
	@GeneratedValue(strategy = GenerationType.AUTO, generator = "OPERADOR_EMBARCADA_SERVICO_SEQ")
	@Column(name = "OPERADOR_EMBARCADA_SERVICO_ID")
	@AuditarID	
	private Long operadorEmbarcadaServicoId;

    /**
     * Owning side of the operator's servicos collection; OPERADOR_EMBARCADA_ID is written from
     * this field.
     */
    @JoinColumn(name = "OPERADOR_EMBARCADA_ID", 
            referencedColumnName = "OPERADOR_EMBARCADA_ID")
    @ManyToOne
    private OperadorEmbarcada operadorEmbarcada;

    /**
     * EAGER loads the run together with this row, so the text methods below find it already
     * loaded. There is no cascade, so the run must already exist.
     */
    @OneToOne(fetch = FetchType.EAGER)
	@JoinColumn(name = "ESQUEMA_CORRIDA_ID")
    private EsquemaCorrida corrida;
    
    @Column(name = "ACTIVO")
    private Boolean activo;

	@Transient
    @NaoAuditar
    private OperadorEmbarcadaServico operadorClone;
	

	public Long getOperadorEmbarcadaServicoId() {
		return operadorEmbarcadaServicoId;
	}

	public void setOperadorEmbarcadaServicoId(Long operadorEmbarcadaServicoId) {
		this.operadorEmbarcadaServicoId = operadorEmbarcadaServicoId;
	}

	public OperadorEmbarcada getOperadorEmbarcada() {
		return operadorEmbarcada;
	}

	public void setOperadorEmbarcada(OperadorEmbarcada operadorEmbarcada) {
		this.operadorEmbarcada = operadorEmbarcada;
	}

	/**
	 * Returns the stored flag as it is, null included, with no false default.
	 */
	public Boolean getActivo() {
		return activo;
	}

	public void setActivo(Boolean activo) {
		this.activo = activo;
	}
	
    public EsquemaCorrida getCorrida() {
		return corrida;
	}

	public void setCorrida(EsquemaCorrida corrida) {
		this.corrida = corrida;
	}

	/**
	 * Stores a clone as the snapshot that getCloneObject returns.
	 */
	public void clonar() throws CloneNotSupportedException {
		operadorClone = new OperadorEmbarcadaServico();
		this.operadorClone = (OperadorEmbarcadaServico) this.clone();
	}

	@Override
	public OperadorEmbarcadaServico getCloneObject() throws CloneNotSupportedException {
		return operadorClone;
	}

	/**
	 * The text is concatenated before formatting. With id 9, run number 301 and info X the result
	 * is "ID [9- servico: 301 - X]". corrida must be non-null.
	 */
	public String getTextoInclusaoExclusao() {
        return String.format("ID [%s]", 
        		getOperadorEmbarcadaServicoId() + "- servico: " + corrida.getNumCorrida() + " - " + corrida.getInfoCorrida());
	}

	/**
	 * The empty-string prefix turns the run number into a String whatever its type. corrida must
	 * be non-null.
	 */
	@Override
	public String toString() {
		return "" + corrida.getNumCorrida();
	}	
	
}
