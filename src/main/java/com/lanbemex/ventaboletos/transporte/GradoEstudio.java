/*
 * Combo-box item for an education level, with an Integer id and a description used as display
 * text. equals and hashCode both derive from the id alone.
 */
package com.lanbemex.ventaboletos.transporte;

import com.lanbemex.ventaboletos.gui.combobox.DisplayItemCombobox;

public class GradoEstudio implements DisplayItemCombobox {
    private Integer gradoestudioId;
    private String descgrado;


    public GradoEstudio(Integer gradoestudioId, String descgrado) {
        this.gradoestudioId = gradoestudioId;
        this.descgrado = descgrado;
    }


    public GradoEstudio(Integer gradoestudioId) {
        this.gradoestudioId = gradoestudioId;

    }

    public Integer getGradoestudioId() {
        return gradoestudioId;
    }

    public void setGradoestudioId(Integer gradoestudioId) {
        this.gradoestudioId = gradoestudioId;
    }

    public String getDescgrado() {
        return descgrado;
    }

    public void setDescgrado(String descgrado) {
        this.descgrado = descgrado;
    }

    @Override
    public String getDisplay() {
        return getDescgrado();
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof GradoEstudio)) {
            return false;
        }

        // Calls equals on this object's id, so that id must be non-null. An instance of a subclass
        // with the same id also matches.
        return getGradoestudioId().equals(((GradoEstudio)obj).getGradoestudioId());
    }

    @Override
    public int hashCode() {
        // A null id hashes to 0; otherwise the Integer value itself is used, so id 4 gives 4.
        return gradoestudioId == null ? 0 : gradoestudioId.hashCode();
    }
}
