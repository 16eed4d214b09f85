/*
 * Combo-box item for a state record, identified by a primitive int id and carrying a name, a
 * Procon description, a short code and three promotional message lines. Equality and hashing use
 * only estadoId, so two instances with the same id match in sets and maps whatever their text
 * fields hold.
 */
package com.lanbemex.ventaboletos.transporte;

import com.lanbemex.ventaboletos.gui.combobox.DisplayItemCombobox;

public class Estado implements DisplayItemCombobox {
    /**
     * Primitive, so an instance built with the no-arg constructor has id 0 rather than null.
     */
    private int estadoId;
    private String nombestado;
    private String descProcon;
    private String cveestado;

    private String mensagemPromocional1;
    private String mensagemPromocional2;
    private String mensagemPromocional3;

    
    public int getEstadoId() {
        return estadoId;
    }

    public void setEstadoId(int estadoId) {
        this.estadoId = estadoId;
    }

    /**
     * Same field as getNombestado further down; both spellings read and write nombestado.
     */
    public String getNombEstado() {
        return nombestado;
    }

    public void setNombEstado(String nombEstado) {
        this.nombestado = nombEstado;
    }

    public String getDescProcon() {
        return descProcon;
    }

    public void setDescProcon(String descProcon) {
        this.descProcon = descProcon;
    }

    @Override
    public int hashCode() {
        // Hash is 31 * 1 + estadoId, so estadoId 12 gives 43, in line with the id-only rule in
        // equals.
        final int prime = 31;
        int result = 1;
        result = prime * result + estadoId;
        return result;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (obj == null)
            return false;
        // Exact class comparison, so a subclass instance never equals an Estado even with the same
        // id.
        if (getClass() != obj.getClass())
            return false;
        Estado other = (Estado) obj;
        if (estadoId != other.estadoId)
            return false;
        return true;
    }

    public Estado(int estadoId, String nombEstado) {
        this.estadoId = estadoId;
        this.nombestado = nombEstado;
    }

    /**
     * Leaves the name null, so getDisplay returns null for an instance built only from an id.
     */
    public Estado(int estadoId) {
        this.estadoId = estadoId;
    }

    public Estado() {
        // nada
    }

    @Override
    public String getDisplay() {
        return nombestado;
    }

    public String getCveestado() {
        return cveestado;
    }

    public void setCveestado(String cveestado) {
        this.cveestado = cveestado;
    }

	public String getNombestado() {
		return nombestado;
	}

	public void setNombestado(String nombestado) {
		this.nombestado = nombestado;
	}

	public String getMensagemPromocional1() {
		return mensagemPromocional1;
	}

	public void setMensagemPromocional1(String mensagemPromocional1) {
		this.mensagemPromocional1 = mensagemPromocional1;
	}

	public String getMensagemPromocional2() {
		return mensagemPromocional2;
	}

	public void setMensagemPromocional2(String mensagemPromocional2) {
		this.mensagemPromocional2 = mensagemPromocional2;
	}

	public String getMensagemPromocional3() {
		return mensagemPromocional3;
	}

	public void setMensagemPromocional3(String mensagemPromocional3) {
		this.mensagemPromocional3 = mensagemPromocional3;
	}
}
