/*
 * Item with an integer ID and a description, shown in comboboxes by its description and compared
 * by ID alone.
 */
package com.lanbemex.ventaboletos.transporte;

import com.lanbemex.ventaboletos.gui.combobox.DisplayItemCombobox;

public class Articulo implements DisplayItemCombobox
{
    private int articuloId;
    private String descarticulo;

    public int getArticuloId()
    {
        return articuloId;
    }

    public void setArticuloId(int articuloId)
    {
        this.articuloId = articuloId;
    }
    
    public String getDescarticulo()
    {
        return descarticulo;
    }

    public void setDescarticulo(String descarticulo)
    {
        this.descarticulo = descarticulo;
    }
    
    public Articulo() {
    }
    
    public Articulo(int articuloId)
    {
        this.articuloId = articuloId;
    }

    public Articulo(int articuloId, String descricao) {
        this.articuloId = articuloId;
        this.descarticulo = descricao;
    }

    /**
     * Returns the description, which is null when the object was built with the no-arg or ID-only
     * constructor.
     */
    @Override
    public String getDisplay()
    {
        return descarticulo;
    }

    /**
     * The hash depends only on articuloId, matching equals: for ID 5 it is 31 * 1 + 5 = 36,
     * whatever the description.
     */
    @Override
    public int hashCode()
    {
        final int prime = 31;
        int result = 1;
        result = prime * result + articuloId;
        return result;
    }

    @Override
    public boolean equals(Object obj)
    {
        if (this == obj)
            return true;
        if (obj == null)
            return false;
        // Exact class check, so a subclass instance never equals an Articulo even with the same
        // ID; the description is never compared.
        if (getClass() != obj.getClass())
            return false;
        Articulo other = (Articulo)obj;
        if (articuloId != other.articuloId)
            return false;
        return true;
    }
}
