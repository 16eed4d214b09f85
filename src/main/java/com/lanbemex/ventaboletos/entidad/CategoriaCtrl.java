/*
 * Maps one row of CATEGORIA_CTRL, a category tied to an Empresa, with eight child collections
 * (descuento, clase, marca, corrida, mercado, orgao, ruta and ruta excecao). Each child points
 * back through its categoriaCtrl field, and CascadeType.ALL carries every operation down to the
 * children. Each collection getter hands out a new list holding only children whose activo is
 * true, so the stored lists keep inactive rows while callers see just the active ones. clonar
 * takes a shallow clone, then replaces each of the clone's lists with copies of the active
 * children, and getCloneObject exposes that copy to the auditing interface. The addNuevoClone
 * methods move a list of children onto another CategoriaCtrl and clear their ids.
 */
package com.lanbemex.ventaboletos.entidad;

import br.com.lanbemex.auditador.annotations.AuditarAtributo;
import br.com.lanbemex.auditador.annotations.AuditarClasse;
import br.com.lanbemex.auditador.annotations.AuditarLista;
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

import org.apache.commons.lang.BooleanUtils;
import org.hibernate.annotations.NotFound;
import org.hibernate.annotations.NotFoundAction;

@Entity
@SequenceGenerator(name = "CATEGORIA_CTRL_SEQ", sequenceName = "CATEGORIA_CTRL_SEQ", allocationSize = 1)
@AuditarClasse(nome = "CategoriaCtrl", tela = "auditarClasse.CategoriaCtrl")
@Table(name = "CATEGORIA_CTRL")
public class CategoriaCtrl implements Serializable, Cloneable, Auditavel<CategoriaCtrl> {
    
    public static final Integer[] idsCategoriasNoVisible = {1};
    
    private static final long serialVersionUID = 1L;
    /**
     * Sequence-backed key. equals and hashCode rest on it alone, so an instance's hash changes
     * when the id is first assigned on save.
     */
    @Id
    @Basic(optional = false)
    @GeneratedValue(strategy = GenerationType.AUTO, generator = "CATEGORIA_CTRL_SEQ")
    @Column(name = "CATEGORIACTRL_ID")
    private Integer categoriactrlId;
    /**
     * Joined on EMPRESA_ID as one-to-one. The shallow clone shares this reference with the
     * original rather than copying the Empresa.
     */
    @JoinColumn(name = "EMPRESA_ID")
    @OneToOne
    private Empresa empresa;
    @Column(name = "ACTIVO")
    private Boolean activo;
    @Column(name = "DESCRICAO")
    private String descricao;
    /**
     * Declared non-optional for persistence, so a row needs a timestamp to be saved. The auditor
     * labels this field Ult.Modif.
     */
    @AuditarAtributo(nome = "Ult.Modif")
    @Basic(optional = false)
    @Column(name = "FECMODIF")
    @Temporal(TemporalType.TIMESTAMP)
    private Date fecmodif;
    @Column(name = "USUARIO_ID")
    private Integer usuarioId;
    /**
     * Each child list here is mapped by the child's categoriaCtrl field, so the child side owns
     * the foreign key: a child must have categoriaCtrl set for the link to be stored.
     * CascadeType.ALL applies to every element, inactive ones included. AuditarLista makes the
     * auditor compare the elements as entities.
     */
    @AuditarLista(auditarEntidades = true, nome = "categoriaDescuentoList")
    @OneToMany(mappedBy = "categoriaCtrl", cascade = CascadeType.ALL)
    private List<CategoriaDescuento> categoriaDescuentoList;
    @AuditarLista(auditarEntidades = true, nome = "categoriaClaseList")
    @OneToMany(mappedBy = "categoriaCtrl", cascade = CascadeType.ALL)
    private List<CategoriaClase> categoriaClaseList;
    @AuditarLista(auditarEntidades = true, nome = "categoriaMarcaList")
    @OneToMany(mappedBy = "categoriaCtrl", cascade = CascadeType.ALL)
    private List<CategoriaMarca> categoriaMarcaList;
    @AuditarLista(auditarEntidades = true, nome = "categoriaCorridaList")
    @OneToMany(mappedBy = "categoriaCtrl", cascade = CascadeType.ALL)
    @NotFound(action = NotFoundAction.IGNORE)    
    private List<CategoriaCorrida> categoriaCorridaList;
    @AuditarLista(auditarEntidades = true, nome = "categoriaMercadoList")
    @OneToMany(mappedBy = "categoriaCtrl", cascade = CascadeType.ALL)    
    private List<CategoriaMercado> categoriaMercadoList;
    @AuditarLista(auditarEntidades = true, nome = "categoriaOrgaoList")
    @OneToMany(cascade = CascadeType.ALL, mappedBy = "categoriaCtrl")    
    private List<CategoriaOrgao> categoriaOrgaoList;
    @AuditarLista(auditarEntidades = true, nome = "categoriaRutaList")    
    @OneToMany(cascade = CascadeType.ALL, mappedBy = "categoriaCtrl")    
    private List<CategoriaRuta> categoriaRutaList;
    @AuditarLista(auditarEntidades = true, nome = "categoriaRutaExcecaoList")    
    @OneToMany(cascade = CascadeType.ALL, mappedBy = "categoriaCtrl")    
    private List<CategoriaRutaExcecao> categoriaRutaExcecaoList;    

    /**
     * Copy built by clonar. It is transient and excluded from auditing, so it is neither stored
     * nor compared.
     */
    @Transient
    @NaoAuditar
    private CategoriaCtrl categoriaCtrlClone;

    public CategoriaCtrl() {
    }

    /**
     * Sets only the id. Because equals looks at the id alone, such an instance equals any loaded
     * CategoriaCtrl with the same id.
     */
    public CategoriaCtrl(Integer categoriactrlId) {
        this.categoriactrlId = categoriactrlId;
    }

    /**
     * Sets the id and the non-optional timestamp. Every list stays null until it is set or loaded.
     */
    public CategoriaCtrl(Integer categoriactrlId, Date fecmodif) {
        this.categoriactrlId = categoriactrlId;
        this.fecmodif = fecmodif;
    }

    public Integer getCategoriactrlId() {
        return categoriactrlId;
    }

    public void setCategoriactrlId(Integer categoriactrlId) {
        this.categoriactrlId = categoriactrlId;
    }

    public Empresa getEmpresa() {
        return empresa;
    }

    public void setEmpresa(Empresa empresa) {
        this.empresa = empresa;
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

    public Integer getUsuarioId() {
        return usuarioId;
    }

    public void setUsuarioId(Integer usuarioId) {
        this.usuarioId = usuarioId;
    }

    public String getDescricao() {
        return descricao;
    }

    public void setDescricao(String descricao) {
        this.descricao = descricao;
    }

    /**
     * Returns a fresh ArrayList that is never null: empty when the mapped list is null, otherwise
     * only entries whose getActivo() is true, in stored order. For example, stored entries with
     * activo true, false, true yield a list of two. Adding to or removing from the result does not
     * change the entity; use the setter for that.
     */
    public List<CategoriaDescuento> getCategoriaDescuentoList() {        
        List<CategoriaDescuento> tmp = new ArrayList<>();
        if (this.categoriaDescuentoList != null) {
            for (CategoriaDescuento cm : this.categoriaDescuentoList) {
                if (cm.getActivo()) {
                    tmp.add(cm);
                }
            }
        }
        return tmp;
    }

    public void setCategoriaDescuentoList(List<CategoriaDescuento> categoriaDescuentoList) {
        this.categoriaDescuentoList = categoriaDescuentoList;
    }

    /**
     * Same active-only copy as getCategoriaDescuentoList, applied to the clase children.
     */
    public List<CategoriaClase> getCategoriaClaseList() {
        List<CategoriaClase> tmp = new ArrayList<>();
        if (this.categoriaClaseList != null) {
            for (CategoriaClase cm : this.categoriaClaseList) {
                if (cm.getActivo()) {
                    tmp.add(cm);
                }
            }
        }
        return tmp;
    }

    public void setCategoriaClaseList(List<CategoriaClase> categoriaClaseList) {
        this.categoriaClaseList = categoriaClaseList;
    }

    /**
     * Same active-only copy for orgao children. Its setter is spelled setCategoriaorgaoList, not
     * after this getter's name.
     */
    public List<CategoriaOrgao> getCategoriaOrgaoList() {
        List<CategoriaOrgao> tmp = new ArrayList<>();
        if (this.categoriaOrgaoList != null) {
            for (CategoriaOrgao cm : this.categoriaOrgaoList) {
                if (cm.getActivo()) {
                    tmp.add(cm);
                }
            }
        }
        return tmp;
    }
    
    /**
     * Same active-only copy for ruta children. Its setter is setCategoriarutaList.
     */
    public List<CategoriaRuta> getCategoriaRutaList() {
        List<CategoriaRuta> tmp = new ArrayList<>();
        if (this.categoriaRutaList != null) {
            for (CategoriaRuta cm : this.categoriaRutaList) {
                if (cm.getActivo()) {
                    tmp.add(cm);
                }
            }
        }
        return tmp;
    }    
    
    /**
     * Same active-only copy for ruta excecao children. Its setter is setCategoriarutaExcecaoList.
     */
    public List<CategoriaRutaExcecao> getCategoriaRutaExcecaoList() {
        List<CategoriaRutaExcecao> tmp = new ArrayList<>();
        if (this.categoriaRutaExcecaoList != null) {
            for (CategoriaRutaExcecao cm : this.categoriaRutaExcecaoList) {
                if (cm.getActivo()) {
                    tmp.add(cm);
                }
            }
        }
        return tmp;
    }    
    
    /**
     * Replaces the mapped orgao list outright, inactive children included. The getter then filters
     * this new list.
     */
    public void setCategoriaorgaoList(List<CategoriaOrgao> categoriaOrgaoList) {
        this.categoriaOrgaoList = categoriaOrgaoList;
    }  
    
    public void setCategoriarutaList(List<CategoriaRuta> categoriaRutaList) {
        this.categoriaRutaList = categoriaRutaList;
    }  
    
    public void setCategoriarutaExcecaoList(List<CategoriaRutaExcecao> categoriaRutaExcecaoList) {
        this.categoriaRutaExcecaoList = categoriaRutaExcecaoList;
    }     
    

    /**
     * Same active-only copy for marca children, returning a new list each call.
     */
    public List<CategoriaMarca> getCategoriaMarcaList() {
        List<CategoriaMarca> tmp = new ArrayList<>();
        if (this.categoriaMarcaList != null) {
            for (CategoriaMarca cm : this.categoriaMarcaList) {
                if (cm.getActivo()) {
                    tmp.add(cm);
                }
            }
        }
        return tmp;
    }

    public void setCategoriaMarcaList(List<CategoriaMarca> categoriaMarcaList) {
        this.categoriaMarcaList = categoriaMarcaList;
    }

    /**
     * Same filter for corrida links. clonar iterates this result, so only active links reach the
     * clone.
     */
    public List<CategoriaCorrida> getCategoriaCorridaList() {
        List<CategoriaCorrida> tmp = new ArrayList<>();
        if (this.categoriaCorridaList != null) {
            for (CategoriaCorrida cm : this.categoriaCorridaList) {
                if (cm.getActivo()) {
                    tmp.add(cm);
                }
            }
        }
        return tmp;
    }

    /**
     * Replaces the stored list, inactive children included, so the next getter call filters this
     * new list.
     */
    public void setCategoriaCorridaList(List<CategoriaCorrida> categoriaCorridaList) {
        this.categoriaCorridaList = categoriaCorridaList;
    }
    
    /**
     * Same active-only copy for mercado children.
     */
    public List<CategoriaMercado> getCategoriaMercadoList() {
        List<CategoriaMercado> tmp = new ArrayList<>();
        if (this.categoriaMercadoList != null) {
            for (CategoriaMercado cm : this.categoriaMercadoList) {
                if (cm.getActivo()) {
                    tmp.add(cm);
                }
            }
        }
        return tmp;
    }

    public void setCategoriaMercadoList(List<CategoriaMercado> categoriaMercadoList) {
        this.categoriaMercadoList = categoriaMercadoList;
    }

    /**
     * Uses only the id, matching equals. An instance with a null id hashes to 0, so all unsaved
     * instances share that value.
     */
    @Override
    public int hashCode() {
        int hash = 0;
        hash += (categoriactrlId != null ? categoriactrlId.hashCode() : 0);
        return hash;
    }

    /**
     * Instances are equal when their ids are equal or both ids are null, so any two unsaved
     * CategoriaCtrl compare equal. instanceof, unlike an exact class check, also accepts subclass
     * instances.
     */
    @Override
    public boolean equals(Object object) {
        // TODO: Warning - this method won't work in the case the id fields are not set
        if (!(object instanceof CategoriaCtrl)) {
            return false;
        }
        CategoriaCtrl other = (CategoriaCtrl) object;
        if ((this.categoriactrlId == null && other.categoriactrlId != null) || (this.categoriactrlId != null && !this.categoriactrlId.equals(other.categoriactrlId))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        return "com.lanbemex.ventaboletos.entidad.CategoriaCtrl[categoriactrlId=" + categoriactrlId + "]";
    }

    /**
     * Object.clone gives a shallow copy: the id, Empresa and every list reference are shared with
     * the original until clonar replaces the lists. It succeeds because the class implements
     * Cloneable.
     */
    @Override
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }
    
    /**
     * Changes the given children in place: each is pointed at nuevo and gets a null id, so it is
     * treated as a new row when saved. Returns the same list instance. An empty list comes back
     * untouched, and a null list throws NullPointerException at the loop. The seven methods below
     * follow the same pattern for the other child types.
     */
    public List<CategoriaMarca> addNuevoCloneCategoriaMarca(List<CategoriaMarca> lsCategoriaMarca, CategoriaCtrl nuevo){
        
        for (CategoriaMarca categoriaMarca : lsCategoriaMarca) {
            categoriaMarca.setCategoriaCtrl(nuevo);
            categoriaMarca.setCategoriamarcaId(null);
        }
        return lsCategoriaMarca;
    }    
    
    public List<CategoriaOrgao> addNuevoCloneCategoriaOrgao(List<CategoriaOrgao> lsCategoriaOrgao, CategoriaCtrl nuevo){
        
        for (CategoriaOrgao categoriaOrgao : lsCategoriaOrgao) {
            categoriaOrgao.setCategoriaCtrl(nuevo);
            categoriaOrgao.setCategoriaorgaoId(null);
        }
        return lsCategoriaOrgao;
    } 
    
    public List<CategoriaRuta> addNuevoCloneCategoriaRuta(List<CategoriaRuta> lsCategoriaRuta, CategoriaCtrl nuevo){
        
        for (CategoriaRuta categoriaRuta : lsCategoriaRuta) {
            categoriaRuta.setCategoriaCtrl(nuevo);
            categoriaRuta.setCategoriarutaId(null);
        }
        return lsCategoriaRuta;
    }     
    
    public List<CategoriaRutaExcecao> addNuevoCloneCategoriaRutaExcecao(List<CategoriaRutaExcecao> lsCategoriaRutaExcecao, CategoriaCtrl nuevo){
        
        for (CategoriaRutaExcecao categoriaRutaExcecao : lsCategoriaRutaExcecao) {
            categoriaRutaExcecao.setCategoriaCtrl(nuevo);
            categoriaRutaExcecao.setCategoriaRutaExcecaoId(null);
        }
        return lsCategoriaRutaExcecao;
    }     
    
    /**
     * For corridas the id field is named categoriaCorrida, so setCategoriaCorrida(null) is what
     * clears the id. Because CategoriaCorrida's equals ignores the id, these elements still
     * compare by their corrida and their new category.
     */
    public List<CategoriaCorrida> addNuevoCloneCategoriaCorrida(List<CategoriaCorrida> lsCategoriaCorrida, CategoriaCtrl nuevo){
        
        for (CategoriaCorrida categoriaCorrida : lsCategoriaCorrida) {
            categoriaCorrida.setCategoriaCtrl(nuevo);
            categoriaCorrida.setCategoriaCorrida(null);
        }
        return lsCategoriaCorrida;
    } 
    
    public List<CategoriaClase> addNuevoCloneCategoriaClase(List<CategoriaClase> lsCategoriaClase, CategoriaCtrl nuevo){
        
        for (CategoriaClase categoriaClase : lsCategoriaClase) {
            categoriaClase.setCategoriaCtrl(nuevo);
            categoriaClase.setCategoriaclaseId(null);
        }
        return lsCategoriaClase;
    }    
    
    public List<CategoriaDescuento> addNuevoCloneCategoriaDescuento(List<CategoriaDescuento> lsCategoriaDescuento, CategoriaCtrl nuevo){
        
        for (CategoriaDescuento categoriaDescuento : lsCategoriaDescuento) {
            categoriaDescuento.setCategoriaCtrl(nuevo);
            categoriaDescuento.setCategoriadescuentoId(null);
        }
        return lsCategoriaDescuento;
    }
    
    public List<CategoriaMercado> addNuevoCloneCategoriaMercado(List<CategoriaMercado> lsCategoriaMercado, CategoriaCtrl nuevo){
        
        for (CategoriaMercado categoriaMercado : lsCategoriaMercado) {
            categoriaMercado.setCategoriaCtrl(nuevo);
            categoriaMercado.setCategoriamercadoId(null);
        }
        return lsCategoriaMercado;
    }    

    /**
     * Order matters: the shallow clone is taken first, then its lists are replaced, so the clone
     * stops sharing the original's list objects. Each getter returns a non-null list, so every
     * branch runs and the clone ends with eight lists, some possibly empty. The isTrue test
     * applies the same active condition the getters already used. Each child runs its own clonar,
     * and its stored copy is collected, so the clone's lists hold child copies rather than the
     * original children.
     */
    public void clonar() throws CloneNotSupportedException {
        categoriaCtrlClone = new CategoriaCtrl();
        categoriaCtrlClone = (CategoriaCtrl) this.clone();
        if (this.getCategoriaDescuentoList() != null) {
            List<CategoriaDescuento> lsClones = new ArrayList<>();
            for (CategoriaDescuento categoriaDescuento : this.getCategoriaDescuentoList()) {
                if (BooleanUtils.isTrue(categoriaDescuento.getActivo())) {
                    categoriaDescuento.clonar();
                    lsClones.add(categoriaDescuento.getCloneObject());
                }
            }
            categoriaCtrlClone.setCategoriaDescuentoList(lsClones);
        }
        if (this.getCategoriaOrgaoList() != null) {
            List<CategoriaOrgao> lsClones = new ArrayList<>();
            for (CategoriaOrgao categoriaOrgao : this.getCategoriaOrgaoList()) {
                if (BooleanUtils.isTrue(categoriaOrgao.getActivo())) {
                    categoriaOrgao.clonar();
                    lsClones.add(categoriaOrgao.getCloneObject());
                }
            }
            categoriaCtrlClone.setCategoriaorgaoList(lsClones);
        }
        
        if (this.getCategoriaMarcaList()!= null) {
            List<CategoriaMarca> lsClones = new ArrayList<>();
            for (CategoriaMarca categoriaMarca : this.getCategoriaMarcaList()) {
                if (BooleanUtils.isTrue(categoriaMarca.getActivo())) {
                    categoriaMarca.clonar();
                    lsClones.add(categoriaMarca.getCloneObject());
                }
            }
            categoriaCtrlClone.setCategoriaMarcaList(lsClones);
        }        
        
        if (this.getCategoriaCorridaList() != null) {
            List<CategoriaCorrida> lsClones = new ArrayList<>();
            for (CategoriaCorrida categoriaCorrida : this.getCategoriaCorridaList()) {
                if (BooleanUtils.isTrue(categoriaCorrida.getActivo())) {
                    categoriaCorrida.clonar();
                    lsClones.add(categoriaCorrida.getCloneObject());
                }
            }
            categoriaCtrlClone.setCategoriaCorridaList(lsClones);
        }
        
        if (this.getCategoriaClaseList() != null) {
            List<CategoriaClase> lsClones = new ArrayList<>();
            for (CategoriaClase categoriaClase : this.getCategoriaClaseList()) {
                if (BooleanUtils.isTrue(categoriaClase.getActivo())) {
                    categoriaClase.clonar();
                    lsClones.add(categoriaClase.getCloneObject());
                }
            }
            categoriaCtrlClone.setCategoriaClaseList(lsClones);
        }
        
        if (this.getCategoriaRutaList() != null) {
            List<CategoriaRuta> lsClones = new ArrayList<>();
            for (CategoriaRuta categoriaRuta : this.getCategoriaRutaList()) {
                if (BooleanUtils.isTrue(categoriaRuta.getActivo())) {
                    categoriaRuta.clonar();
                    lsClones.add(categoriaRuta.getCloneObject());
                }
            }
            categoriaCtrlClone.setCategoriarutaList(lsClones);
        }      
        
        if (this.getCategoriaRutaExcecaoList() != null) {
            List<CategoriaRutaExcecao> lsClones = new ArrayList<>();
            for (CategoriaRutaExcecao categoriaRutaExcecacao : this.getCategoriaRutaExcecaoList()) {
                if (BooleanUtils.isTrue(categoriaRutaExcecacao.getActivo())) {
                    categoriaRutaExcecacao.clonar();
                    lsClones.add(categoriaRutaExcecacao.getCloneObject());
                }
            }
            categoriaCtrlClone.setCategoriarutaExcecaoList(lsClones);
        }          
        
        if (this.getCategoriaMercadoList() != null) {
            List<CategoriaMercado> lsClones = new ArrayList<>();
            for (CategoriaMercado categoriaMercado : this.getCategoriaMercadoList()) {
                if (BooleanUtils.isTrue(categoriaMercado.getActivo())) {
                    categoriaMercado.clonar();
                    lsClones.add(categoriaMercado.getCloneObject());
                }
            }
            categoriaCtrlClone.setCategoriaMercadoList(lsClones);
        }        
        
    }

    /**
     * Returns the copy from the latest clonar call, or null if clonar has not run. Later changes
     * to this entity's own fields do not reach that copy.
     */
    @Override
    public CategoriaCtrl getCloneObject() throws CloneNotSupportedException {
        return categoriaCtrlClone;
    }

    /**
     * Unlike the CategoriaCorrida version, this reports the entity's own id. Before the first save
     * it yields "ID [null]".
     */
    public String getTextoInclusaoExclusao() {
        return String.format("ID [%s]", getCategoriactrlId());
    }

}
