/*
 * Renders an ItemDesconto as a three-cell row of id, name and price, and keeps it under "data".
 * The price is formatted for the application locale with at least two fraction digits, and a
 * missing name gives an empty cell.
 */
package com.lanbemex.ventaboletos.web.utilerias.render;

import com.lanbemex.ventaboletos.entidad.ItemDesconto;
import com.lanbemex.ventaboletos.utilerias.LocaleUtil;

import java.text.DecimalFormat;
import java.text.NumberFormat;

import org.zkoss.zul.Listcell;
import org.zkoss.zul.Listitem;
import org.zkoss.zul.ListitemRenderer;

public class RenderItemDesconto implements ListitemRenderer {

    /**
     * A single static formatter is shared by every instance; render works on a copy of it.
     * DecimalFormat is not thread-safe.
     */
    private static NumberFormat NF = DecimalFormat.getInstance(LocaleUtil.getLocale());

    public void render(Listitem lstm, Object o) throws Exception {
        ItemDesconto itemDesconto = (ItemDesconto) o;

        // ID
        Listcell lc = new Listcell(itemDesconto.getItemdescontoId().toString());
        lc.setParent(lstm);

        // DESCRIPCION
        lc = new Listcell(itemDesconto.getNomitemdesconto() != null ? itemDesconto.getNomitemdesconto() : "");
        lc.setParent(lstm);

        // PRECIO
        NumberFormat nf = (NumberFormat) NF.clone();
        nf.setMinimumFractionDigits(2);
        // With minimum fraction digits set to 2, a price of 5 shows as 5,00 or 5.00 depending on
        // the locale's decimal separator. A null price shows the fixed text "0,00".
        lc = new Listcell(itemDesconto.getPreco() != null ? nf.format(itemDesconto.getPreco()) : "0,00");
        lc.setParent(lstm);

        lstm.setAttribute("data", itemDesconto);
    }
}
