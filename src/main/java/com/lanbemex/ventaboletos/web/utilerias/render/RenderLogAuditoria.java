/*
 * Renders one LogAuditoria entry as an eleven-cell audit row. The cells are the modification time,
 * audited id, company, user, change type, screen, changed field, new value, previous value,
 * changed class and main class. The audited id and company fall back to empty text. The user is
 * required, because both its key and its name are read.
 */
package com.lanbemex.ventaboletos.web.utilerias.render;

import com.lanbemex.ventaboletos.entidad.LogAuditoria;
import com.lanbemex.ventaboletos.utilerias.DateUtil;

import org.zkoss.zul.Listcell;
import org.zkoss.zul.Listitem;
import org.zkoss.zul.ListitemRenderer;

public class RenderLogAuditoria implements ListitemRenderer {

    public void render(Listitem lstm, Object o) throws Exception {
        // The modification time is shown as dd/MM/yyyy HH:mm, so seconds are dropped.
        LogAuditoria logAuditoria = (LogAuditoria) o;
        
        //FECHA
        Listcell lc = new Listcell(DateUtil.getStringDate(logAuditoria.getFecmodif(), "dd/MM/yyyy HH:mm"));
        lc.setParent(lstm);
        
        //ID
        lc = new Listcell(logAuditoria.getIdAuditado() != null ? logAuditoria.getIdAuditado().toString() : "");
        lc.setParent(lstm);
        
        //EMPRESA
        lc = new Listcell(logAuditoria.getEmpresa() != null ? logAuditoria.getEmpresa().getNombempresa() : "");
        lc.setParent(lstm);
        
        //USUARIO
        lc = new Listcell(String.format("%s - %s", logAuditoria.getUsuario().getClaveUsuario(), logAuditoria.getUsuario().getNombusuario()));
        // The user cell joins key and name with " - ", so a key of 10 and a name of ADMIN show as
        // "10 - ADMIN".
        lc.setParent(lstm);
        
        //TIPO DE ALTERACAO
        lc = new Listcell(logAuditoria.getTipoAlteracao());
        lc.setParent(lstm);
        
        //TELA
        lc = new Listcell(logAuditoria.getTela());
        lc.setParent(lstm);
        
        //CAMPO ALTERADO
        lc = new Listcell(logAuditoria.getCampoAlterado());
        lc.setParent(lstm);
        
        //CAMPO NOVO
        lc = new Listcell(logAuditoria.getValorNovo());
        // The new value comes before the previous value, and the header columns must follow the
        // same order.
        lc.setParent(lstm);
        
        //CAMPO ANTERIOR
        lc = new Listcell(logAuditoria.getValorAnterior());
        lc.setParent(lstm);
        
        //CLASSE ALTERADA
        lc = new Listcell(logAuditoria.getClasseAlterada());
        lc.setParent(lstm);
        
        //CLASSE PRINCIPAL
        lc = new Listcell(logAuditoria.getClassePrincipal());
        lc.setParent(lstm);
        
        lstm.setAttribute("data", logAuditoria);
    }
}
