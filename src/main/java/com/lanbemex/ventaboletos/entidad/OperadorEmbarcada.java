/*
 * JPA entity for OPERADOR_EMBARCADA that ties one Usuario to the lines and services assigned to
 * it. Each line and service is a child entity that points back here. Children load eagerly and
 * cascade with the operator, and both list getters return fresh lists that hold only active
 * children. User details are read through the linked Usuario. clonar stores a snapshot copy, which
 * getCloneObject hands to the auditing interface. The annotations sit on fields, so the provider
 * uses field access.
 */
package com.lanbemex.ventaboletos.entidad;

import br.com.lanbemex.auditador.annotations.AuditarClasse;
import br.com.lanbemex.auditador.annotations.AuditarID;
import br.com.lanbemex.auditador.annotations.NaoAuditar;
import br.com.lanbemex.auditador.interfaces.Auditavel;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.persistence.Basic;
import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.OneToMany;
import javax.persistence.OneToOne;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;
import javax.persistence.Transient;

import org.hibernate.annotations.Fetch;
import org.hibernate.annotations.FetchMode;
import org.hibernate.annotations.Where;

@Entity
@Table(name = "OPERADOR_EMBARCADA")
@AuditarClasse(nome = "OPERADOR_EMBARCADA", tela = "auditarClasse.OperadorEmbarcada")
@SequenceGenerator(name = "OPERADOR_EMBARCADA_SEQ", sequenceName = "OPERADOR_EMBARCADA_SEQ", allocationSize = 1)
public class OperadorEmbarcada implements Serializable, Auditavel<OperadorEmbarcada> {

	private static final long serialVersionUID = 1L;

	/**
	 * Ids come from OPERADOR_EMBARCADA_SEQ, declared on the class, one value per insert.
	 */
	@Id
	@Basic(optional = false)	
	@GeneratedValue(strategy = GenerationType.AUTO, generator = "OPERADOR_EMBARCADA_SEQ")
	@Column(name = "OPERADOR_EMBARCADA_ID")
	@AuditarID	
	private Long operadorEmbarcadaId;

    @OneToOne
    @JoinColumn(name = "USUARIO_ID")
    private Usuario usuario;
    
    /**
     * OperadorEmbarcadaLinha.operadorEmbarcada owns the foreign key, so a line added here is
     * linked only if that field also points at this operator. CascadeType.ALL persists, merges and
     * removes lines along with the operator, and the Where clause loads only rows with activo=1.
     */
    @OneToMany(mappedBy = "operadorEmbarcada", cascade = { CascadeType.ALL }, fetch = FetchType.EAGER)
	@Fetch(FetchMode.SELECT)
	@Where(clause = "activo=1")    
    private List<OperadorEmbarcadaLinha> linhas;
	
	@OneToMany(mappedBy = "operadorEmbarcada", cascade = { CascadeType.ALL }, fetch = FetchType.EAGER)
	@Fetch(FetchMode.SELECT)
	@Where(clause = "activo=1")	
	private List<OperadorEmbarcadaServico> servicos;
	
    @Column(name = "FECMODIF")    
    @Temporal(TemporalType.TIMESTAMP)
    private Date fecmodif;

	@Column(name = "ACTIVO")
	private Boolean activo;
	
	/**
	 * Holds the snapshot filled by clonar; Transient keeps it out of the table.
	 */
	@Transient
    @NaoAuditar
    private OperadorEmbarcada operadorClone;

	
	public Long getOperadorEmbarcadaId() {
		return operadorEmbarcadaId;
	}

	public void setOperadorEmbarcadaId(Long operadorEmbarcadaId) {
		this.operadorEmbarcadaId = operadorEmbarcadaId;
	}
		
	public Usuario getUsuario() {
		return usuario;
	}

	public void setUsuario(Usuario usuario) {
		this.usuario = usuario;
	}
	
	/**
	 * Builds a new list on each call, so adding to or removing from the result does not change the
	 * mapped collection; use setLinhas for that. The activo check repeats the Where clause in
	 * memory, which also drops inactive lines passed in through setLinhas before any reload. A
	 * null collection yields an empty list.
	 */
	public List<OperadorEmbarcadaLinha> getLinhas() {
		
		List<OperadorEmbarcadaLinha> tmp = new ArrayList<>();
		if (this.linhas != null) {
			for (OperadorEmbarcadaLinha es : this.linhas) {
				if (es.getActivo())
					tmp.add(es);
			}
		}
		
		return tmp;
	}

	public void setLinhas(List<OperadorEmbarcadaLinha> linhas) {
		this.linhas = linhas;
	}

	/**
	 * Same in-memory active filtering and fresh-list result as getLinhas, applied to services.
	 */
	public List<OperadorEmbarcadaServico> getServicos() {
		
		List<OperadorEmbarcadaServico> tmp = new ArrayList<>();
		if (this.servicos != null) {
			for (OperadorEmbarcadaServico es : this.servicos) {
				if (es.getActivo())
					tmp.add(es);
			}
		}
		
		return tmp;
	}

	public void setServicos(List<OperadorEmbarcadaServico> servicos) {
		this.servicos = servicos;
	}

	/**
	 * A null flag reads as false.
	 */
	public Boolean getActivo() {
		return activo == null ? false : activo;
	}

	public void setActivo(Boolean activo) {
		this.activo = activo;
	}
	
    public Date getFecmodif() {
		return fecmodif;
	}

	public void setFecmodif(Date fecmodif) {
		this.fecmodif = fecmodif;
	}
		
	/**
	 * These three getters delegate to usuario, which must be set before any of them is called.
	 */
	public Integer getUsuarioId() {
		return this.usuario.getUsuarioId();
	}	
	
	public String getUsername() {
		return this.usuario.getClaveUsuario();
	}
	
	public String getName() {
		return this.usuario.getName();
	}
	
	/**
	 * Replaces the snapshot with a copy made by clone, and getCloneObject later returns that copy.
	 * The snapshot holds whatever state this object had at the moment of the call.
	 */
	public void clonar() throws CloneNotSupportedException {
		operadorClone = new OperadorEmbarcada();
		this.operadorClone = (OperadorEmbarcada) this.clone();
	}

	@Override
	public OperadorEmbarcada getCloneObject() throws CloneNotSupportedException {
		return operadorClone;
	}

	/**
	 * With id 7 this gives "ID [7]"; before an id is generated it gives "ID [null]".
	 */
	public String getTextoInclusaoExclusao() {
        return String.format("ID [%s]", 
        		getOperadorEmbarcadaId());
	}	

}
