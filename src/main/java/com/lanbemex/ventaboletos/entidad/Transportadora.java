/*
 * Maps one row of TRANSPORTADORA through JPA: a sequence-generated Long id, NIT, name, payment
 * class, email, user and company ids, an activo flag and a modification timestamp. Several fields
 * carry @Renderizado, and activo names EnumStatus as its conversor. Instances can be built empty,
 * from a name alone or from an id alone, and toString returns the bare name. equals and hashCode
 * read every persistent field through the getters, so two instances match only when all of them
 * agree, and changing any field changes the hash.
 */
package com.lanbemex.ventaboletos.entidad;

import com.lanbemex.ventaboletos.anotacao.Renderizado;
import com.lanbemex.ventaboletos.enums.EnumStatus;

import java.io.Serializable;
import java.util.Date;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

@Entity
@Table(name = "TRANSPORTADORA")
@SequenceGenerator(name = "TRANSPORTADORA_SEQ", sequenceName = "TRANSPORTADORA_SEQ", allocationSize = 1)
public class Transportadora implements Serializable {

	private static final long serialVersionUID = -8441764653321195183L;

	@Override
	public String toString() {
		// Returns the name as is, so an instance built from an id alone, or with no name set,
		// gives null from toString, which string concatenation shows as "null".
		return nomeTransportadora;
	}

	/**
	 * The SEQUENCE strategy with allocationSize 1 draws one TRANSPORTADORA_SEQ value per insert;
	 * until then the id stays null unless it is set through the setter or the Long constructor.
	 */
	@Id
	@GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "TRANSPORTADORA_SEQ")
	@Renderizado
	@Column(name = "TRANSPORTADORA_ID")
	private Long transportadoraId;
		
	@Renderizado
	@Column(name = "NIT")
	private String nit;
	
	@Renderizado
	@Column(name = "NOME_TRANSPORTADORA")
	private String nomeTransportadora;
	
	@Column(name = "CLASSE_PAGAMENTO")
	private Integer classePagamento;
	
	/**
	 * length 150 only shapes the column definition when the schema is generated from the mapping;
	 * setEmail does not check the length.
	 */
	@Column(name = "EMAIL", length = 150)
	private String email;
	
	@Column(name = "USUARIO_ID")
	private Integer usuarioId;

	/**
	 * empresaId and usuarioId are plain Integer columns, not relations, so no related entity is
	 * loaded or checked through them.
	 */
	@Column(name = "EMPRESA_ID")
	private Integer empresaId;

	/**
	 * activo is a primitive boolean, so it is never null and starts false on every new instance,
	 * including those from the constructors below.
	 */
	@Renderizado(conversor = EnumStatus.class)
	@Column(name = "ACTIVO")
	private boolean activo;

	@Column(name = "FECMODIF")
	@Temporal(TemporalType.TIMESTAMP)
	private Date fecModif;

	/**
	 * Sets only the name, and every other field keeps its default: null for the objects and false
	 * for activo.
	 */
	public Transportadora(String nomeTransportadora)
	{
		this.nomeTransportadora = nomeTransportadora;
	}

	/**
	 * Sets only the id; because equals compares all fields, this instance does not equal a loaded
	 * row with the same id unless all the other fields match too.
	 */
	public Transportadora(Long transportadoraId) {
		this.transportadoraId = transportadoraId;
	}
	
	public Long getTransportadoraId() {
		return transportadoraId;
	}

	public String getNit() {
		return nit;
	}

	public String getNomeTransportadora() {
		return nomeTransportadora;
	}

	public Integer getClassePagamento() {
		return classePagamento;
	}

	public String getEmail() {
		return email;
	}

	public Integer getUsuarioId() {
		return usuarioId;
	}

	public Integer getEmpresaId() {
		return empresaId;
	}

	public boolean isActivo() {
		return activo;
	}

	public Date getFecModif() {
		return fecModif;
	}

	public void setTransportadoraId(Long transportadoraId) {
		this.transportadoraId = transportadoraId;
	}

	public void setNit(String nit) {
		this.nit = nit;
	}

	public void setNomeTransportadora(String nomeTransportadora) {
		this.nomeTransportadora = nomeTransportadora;
	}

	public void setClassePagamento(Integer classePagamento) {
		this.classePagamento = classePagamento;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public void setUsuarioId(Integer usuarioId) {
		this.usuarioId = usuarioId;
	}

	public void setEmpresaId(Integer empresaId) {
		this.empresaId = empresaId;
	}

	public void setActivo(boolean activo) {
		this.activo = activo;
	}

	public void setFecModif(Date fecModif) {
		this.fecModif = fecModif;
	}
	
	/**
	 * No-argument constructor, which JPA needs to instantiate the entity when loading rows, since
	 * the class also declares other constructors.
	 */
	public Transportadora() {}

	@Override
	public boolean equals(final Object o) {
		// instanceof admits subclasses, and calling canEqual on the other object lets a subclass
		// that overrides canEqual refuse equality, which keeps the relation symmetric.
		if (o == this) return true;
		if (!(o instanceof Transportadora)) return false;
		final Transportadora other = (Transportadora) o;
		if (!other.canEqual((Object) this)) return false;
		// activo is compared with != because it is primitive, and each remaining field uses a
		// null-safe test in which null matches only null.
		if (this.isActivo() != other.isActivo()) return false;
		final Object this$transportadoraId = this.getTransportadoraId();
		final Object other$transportadoraId = other.getTransportadoraId();
		if (this$transportadoraId == null ? other$transportadoraId != null : !this$transportadoraId.equals(other$transportadoraId)) return false;
		final Object this$classePagamento = this.getClassePagamento();
		final Object other$classePagamento = other.getClassePagamento();
		if (this$classePagamento == null ? other$classePagamento != null : !this$classePagamento.equals(other$classePagamento)) return false;
		final Object this$usuarioId = this.getUsuarioId();
		final Object other$usuarioId = other.getUsuarioId();
		if (this$usuarioId == null ? other$usuarioId != null : !this$usuarioId.equals(other$usuarioId)) return false;
		final Object this$empresaId = this.getEmpresaId();
		final Object other$empresaId = other.getEmpresaId();
		if (this$empresaId == null ? other$empresaId != null : !this$empresaId.equals(other$empresaId)) return false;
		final Object this$nit = this.getNit();
		final Object other$nit = other.getNit();
		if (this$nit == null ? other$nit != null : !this$nit.equals(other$nit)) return false;
		final Object this$nomeTransportadora = this.getNomeTransportadora();
		final Object other$nomeTransportadora = other.getNomeTransportadora();
		if (this$nomeTransportadora == null ? other$nomeTransportadora != null : !this$nomeTransportadora.equals(other$nomeTransportadora)) return false;
		final Object this$email = this.getEmail();
		final Object other$email = other.getEmail();
		if (this$email == null ? other$email != null : !this$email.equals(other$email)) return false;
		final Object this$fecModif = this.getFecModif();
		final Object other$fecModif = other.getFecModif();
		if (this$fecModif == null ? other$fecModif != null : !this$fecModif.equals(other$fecModif)) return false;
		return true;
	}

	/**
	 * Overriding this in a subclass so that it requires the subclass type makes equals false in
	 * both directions between that subclass and a plain Transportadora.
	 */
	protected boolean canEqual(final Object other) {
		return other instanceof Transportadora;
	}

	@Override
	public int hashCode() {
		// Folds the same nine fields as equals, in the same order, starting from 1 and multiplying
		// by 59 at each step. It adds 79 or 97 when activo is true or false, and for each other
		// field adds 43 when it is null or else the field's own hash. With activo false the first
		// step gives 1*59+97 = 156, and a null id then gives 156*59+43 = 9247; int overflow wraps
		// silently.
		final int PRIME = 59;
		int result = 1;
		result = result * PRIME + (this.isActivo() ? 79 : 97);
		final Object $transportadoraId = this.getTransportadoraId();
		result = result * PRIME + ($transportadoraId == null ? 43 : $transportadoraId.hashCode());
		final Object $classePagamento = this.getClassePagamento();
		result = result * PRIME + ($classePagamento == null ? 43 : $classePagamento.hashCode());
		final Object $usuarioId = this.getUsuarioId();
		result = result * PRIME + ($usuarioId == null ? 43 : $usuarioId.hashCode());
		final Object $empresaId = this.getEmpresaId();
		result = result * PRIME + ($empresaId == null ? 43 : $empresaId.hashCode());
		final Object $nit = this.getNit();
		result = result * PRIME + ($nit == null ? 43 : $nit.hashCode());
		final Object $nomeTransportadora = this.getNomeTransportadora();
		result = result * PRIME + ($nomeTransportadora == null ? 43 : $nomeTransportadora.hashCode());
		final Object $email = this.getEmail();
		result = result * PRIME + ($email == null ? 43 : $email.hashCode());
		final Object $fecModif = this.getFecModif();
		result = result * PRIME + ($fecModif == null ? 43 : $fecModif.hashCode());
		return result;
	}
}
