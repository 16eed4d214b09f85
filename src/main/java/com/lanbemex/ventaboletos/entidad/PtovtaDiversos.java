/*
 * Maps one row of the PTOVTA_DIVERSOS table to a JPA entity that holds miscellaneous attributes of
 * a sale point. These are three free-text responsibility strings, a position string, a set of
 * nullable Boolean flags, an active flag, and the modifying user and timestamp. The primary key is
 * drawn from the PTOVTA_DIVERSOS_SEQ sequence on insert, and the owning PuntoVenta is linked
 * through a many-to-one foreign key that only its setter fills. Equality and hashing depend on the
 * id alone, so an instance's hash changes once the key is assigned; an unsaved instance should not
 * sit in a hash-based collection across the save.
 */
package com.lanbemex.ventaboletos.entidad;

import java.io.Serializable;
import java.util.Date;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

@Entity
@SequenceGenerator(name = "PTOVTA_DIVERSOS_SEQ", sequenceName = "PTOVTA_DIVERSOS_SEQ", allocationSize = 1)
@Table(name = "PTOVTA_DIVERSOS")
public class PtovtaDiversos  implements Serializable {
    
    private static final long serialVersionUID = 1L;
    @Id
    @Basic(optional = false)
    @GeneratedValue(strategy = GenerationType.AUTO, generator = "PTOVTA_DIVERSOS_SEQ")
    @Column(name = "PTOVTADIVERSOS_ID ")
    private Integer ptovtaDiversosId;
    @Column(name = "RESPONALUGUEL")
    private String responAluguel;
    @Column(name = "RESPONTELEFONE")
    private String responTelefone;
    @Column(name = "RESPONENERGIA")
    private String responEnergia;
    @Column(name = "POSICAO")
    private String posicao;
    /**
     * The flags from here on are Boolean objects, so each can hold null as well as true or false,
     * and callers that unbox them must handle null.
     */
    @Column(name = "INFORMATIZADA")
    private Boolean informatizada;
    @Column(name = "BILHETEINFO")
    private Boolean bilheteInfo;
    @Column(name = "VENDAINTERNET")
    private Boolean vendaInternet;
    @Column(name = "DIGITACAOSEQ")
    private Boolean digitacaoSeq;
    @Column(name = "TELEENTREGA")
    private Boolean teleEntrega;
    @Column(name = "TRABALHABILHETE")
    private Boolean trabalhaBilhete;
    @Column(name = "TRABOFPSPROPRIA")
    private Boolean ofpsPropria;
    @Column(name = "TRABOFPSTERCEIROS")
    private Boolean ofpsTerceiros;
    @Column(name = "ACTIVO")
    private Boolean activo;
    @Column(name = "FECMODIF")
    @Temporal(TemporalType.TIMESTAMP)
    private Date fecmodif;
    /**
     * This is a primitive int, so an unset user id reads as 0 in Java rather than null.
     */
    @Column(name = "USUARIO_ID")
    private int usuarioId;
    /**
     * This is the owning side of the link to PuntoVenta: the PUNTOVENTA_ID foreign key in this
     * table is written from this field, and neither constructor sets it.
     */
    @JoinColumn(name = "PUNTOVENTA_ID", referencedColumnName = "PUNTOVENTA_ID")
    @ManyToOne
    private PuntoVenta puntoventaId;

    public PtovtaDiversos() {
    }
    
    /**
     * Pairs a long description with a short code for a position choice. The constructor takes the
     * description first, so POSICAOFORAEIXO gets descricao "FORA DO EIXO DA LINHA" and valor
     * "FEL". That is the reverse of the order in which the fields are declared, and both values
     * are reachable through the public fields or the same-named accessor methods.
     */
    public enum gerarEnum {
    	POSICAOFORAEIXO("FORA DO EIXO DA LINHA","FEL"), POSICAONOEIXO("NO EIXO DA LINHA","EL");

    	public final String valor;
    	public final String descricao;

    	public String valor(){
    		return valor;
    	}
    	
    	public String descricao(){
    		return descricao;
    	}
    	
    	private gerarEnum(String descricao, String valor){
    		this.descricao = descricao;
    		this.valor = valor;
    	}
    }
    
    
    
    
    /**
     * Fills every column field except the PuntoVenta link, which has to be set afterwards through
     * setPuntoventaId for the row to carry its foreign key.
     */
    public PtovtaDiversos(Integer ptovtaDiversosId, String responAluguel,
    		String responTelefone, String responEnergia, String posicao,
    		Boolean informatizada, Boolean bilheteInfo, Boolean vendaInternet,
			Boolean digitacaoSeq, Boolean teleEntrega, Boolean trabalhaBilhete,
			Boolean ofpsPropria, Boolean ofpsTerceiros, Boolean activo, Date fecmodif,
			int usuarioId) {
		this.ptovtaDiversosId = ptovtaDiversosId;
		this.responAluguel = responAluguel;
		this.responTelefone = responTelefone;
		this.responEnergia = responEnergia;
		this.posicao = posicao;
		this.informatizada = informatizada;
		this.bilheteInfo = bilheteInfo;
		this.vendaInternet = vendaInternet;
		this.digitacaoSeq = digitacaoSeq;
		this.teleEntrega = teleEntrega;
		this.trabalhaBilhete = trabalhaBilhete;
		this.ofpsPropria = ofpsPropria;
		this.ofpsTerceiros = ofpsTerceiros;
		this.activo = activo;
		this.fecmodif = fecmodif;
		this.usuarioId = usuarioId;
	}

	public Integer getPtovtaDiversosId() {
        return ptovtaDiversosId;
    }

    public void setPtovtaDiversosId(Integer ptovtaDiversosId) {
        this.ptovtaDiversosId = ptovtaDiversosId;
    }

	public String getResponAluguel() {
		return responAluguel;
	}

	public void setResponAluguel(String responAluguel) {
		this.responAluguel = responAluguel;
	}

	public String getResponTelefone() {
		return responTelefone;
	}

	public void setResponTelefone(String responTelefone) {
		this.responTelefone = responTelefone;
	}

	public String getResponEnergia() {
		return responEnergia;
	}

	public void setResponEnergia(String responEnergia) {
		this.responEnergia = responEnergia;
	}

	public String getPosicao() {
		return posicao;
	}

	public void setPosicao(String posicao) {
		this.posicao = posicao;
	}

	public Boolean getInformatizada() {
		return informatizada;
	}

	public void setInformatizada(Boolean informatizada) {
		this.informatizada = informatizada;
	}

	public Boolean getBilheteInfo() {
		return bilheteInfo;
	}

	public void setBilheteInfo(Boolean bilheteInfo) {
		this.bilheteInfo = bilheteInfo;
	}

	public Boolean getVendaInternet() {
		return vendaInternet;
	}

	public void setVendaInternet(Boolean vendaInternet) {
		this.vendaInternet = vendaInternet;
	}

	public Boolean getDigitacaoSeq() {
		return digitacaoSeq;
	}

	public void setDigitacaoSeq(Boolean digitacaoSeq) {
		this.digitacaoSeq = digitacaoSeq;
	}

	public Boolean getTeleEntrega() {
		return teleEntrega;
	}

	public void setTeleEntrega(Boolean teleEntrega) {
		this.teleEntrega = teleEntrega;
	}

	public Boolean getTrabalhaBilhete() {
		return trabalhaBilhete;
	}

	public void setTrabalhaBilhete(Boolean trabalhaBilhete) {
		this.trabalhaBilhete = trabalhaBilhete;
	}

	public Boolean getOfpsPropria() {
		return ofpsPropria;
	}

	public void setOfpsPropria(Boolean ofpsPropria) {
		this.ofpsPropria = ofpsPropria;
	}

	public Boolean getOfpsTerceiros() {
		return ofpsTerceiros;
	}

	public void setOfpsTerceiros(Boolean ofpsTerceiros) {
		this.ofpsTerceiros = ofpsTerceiros;
	}

	public Boolean getActivo() {
        return activo;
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

    public int getUsuarioId() {
        return usuarioId;
    }

    public void setUsuarioId(int usuarioId) {
        this.usuarioId = usuarioId;
    }

    public PuntoVenta getPuntoventaId() {
        return puntoventaId;
    }

    public void setPuntoventaId(PuntoVenta puntoventaId) {
        this.puntoventaId = puntoventaId;
    }

    @Override
    public int hashCode() {
        // An unsaved instance with a null id hashes to 0. Once the id is assigned, say 12, the
        // hash becomes 12, because an Integer hashes to its own value.
        int hash = 0;
        hash += (ptovtaDiversosId != null ? ptovtaDiversosId.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        // TODO: Warning - this method won't work in the case the id fields are not set
        if (!(object instanceof PtovtaDiversos)) {
            return false;
        }
        PtovtaDiversos other = (PtovtaDiversos) object;
        // Two instances that both lack an id fall through to true and count as equal, while an
        // instance with an id never equals one without.
        if ((this.ptovtaDiversosId == null && other.ptovtaDiversosId != null) || (this.ptovtaDiversosId != null && !this.ptovtaDiversosId.equals(other.ptovtaDiversosId))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        // Only the id is printed, so logging the object does not touch the PuntoVenta association.
        return "com.lanbemex.ventaboletos.entidad.PtovtaDiversos[ ptovtaDiversosId=" + ptovtaDiversosId + " ]";
    }
}
