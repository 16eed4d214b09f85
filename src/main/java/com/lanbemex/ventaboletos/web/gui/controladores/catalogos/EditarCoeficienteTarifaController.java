/*
 * Edits one fare-coefficient record in a popup window, with the record and its list passed as
 * execution arguments. doAfterCompose hides delete for a new record or shows the stored
 * coefficient for an existing one. The save handler parses the coefficient, inserts or updates
 * through the service, refreshes the list row and closes. The delete handler confirms, deletes and
 * closes, turning a dependency error into an alert.
 */
package com.lanbemex.ventaboletos.web.gui.controladores.catalogos;

import com.lanbemex.ventaboletos.entidad.CoeficienteTarifa;
import com.lanbemex.ventaboletos.service.CoeficienteTarifaService;
import com.lanbemex.ventaboletos.utilerias.RegistroConDependenciaException;
import com.lanbemex.ventaboletos.web.utilerias.MyGenericForwardComposer;
import com.lanbemex.ventaboletos.web.utilerias.MyListbox;
import com.lanbemex.ventaboletos.web.utilerias.MyTextbox;
import com.lanbemex.ventaboletos.web.utilerias.MyTextboxDecimal;

import java.math.BigDecimal;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Controller;
import org.zkoss.util.resource.Labels;
import org.zkoss.zhtml.Messagebox;
import org.zkoss.zk.ui.Component;
import org.zkoss.zk.ui.Executions;
import org.zkoss.zk.ui.event.Event;
import org.zkoss.zk.ui.util.Clients;
import org.zkoss.zul.Button;

@Controller("editarCoeficienteTarifaController")
@Scope("prototype")
public class EditarCoeficienteTarifaController extends MyGenericForwardComposer
{
    private static final long serialVersionUID = 1L;
    @Autowired
    private CoeficienteTarifaService coeficienteTarifaService;

    private CoeficienteTarifa coeficienteTarifa;
    private MyListbox coeficienteTarifaList;
    private Button btnApagar;
    private MyTextbox txtNome;
    private MyTextboxDecimal txtCoeficiente;

    public CoeficienteTarifa getCoeficienteTarifa()
    {
        return coeficienteTarifa;
    }

    public void setCoeficienteTarifa(CoeficienteTarifa coeficienteTarifa)
    {
        this.coeficienteTarifa = coeficienteTarifa;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void doAfterCompose(Component comp) throws Exception
    {
        super.doAfterCompose(comp);

        coeficienteTarifa = (CoeficienteTarifa) Executions.getCurrent().getArg().get("coeficienteTarifa");
        coeficienteTarifaList = (MyListbox) Executions.getCurrent().getArg().get("coeficienteTarifaList");

        // A null id marks a new record, which has nothing to delete yet.
        if (coeficienteTarifa.getCoeficienteId() == null)
        {
            btnApagar.setVisible(Boolean.FALSE);
        }
        else
        {
            // Existing records call clonar before the field is filled; the stored coefficient must
            // be non-null because toString is called on it.
            coeficienteTarifa.clonar();
            txtCoeficiente.setValue(coeficienteTarifa.getCoeficiente().toString()); 
        }

        txtNome.focus();
    }
    
    public void onClick$btnSalvar(Event ev) throws InterruptedException
    {
        txtNome.getValue();
        txtCoeficiente.getValue();
        // The text is parsed with new BigDecimal, so blank or non-numeric input throws before any
        // service call and nothing is saved.
        coeficienteTarifa.setCoeficiente(new BigDecimal(txtCoeficiente.getValue()));
        if(coeficienteTarifa.getCoeficienteId() == null)
            coeficienteTarifaService.suscribir(coeficienteTarifa);
        else
            coeficienteTarifaService.actualizacion(coeficienteTarifa);
        // Both insert and update refresh the row with updateItem; the window closes only after the
        // success message.
        coeficienteTarifaList.updateItem(coeficienteTarifa);
        Messagebox.show(Labels.getLabel("editarCoeficienteTarifaController.MSG.suscribirOK"), Labels.getLabel("editarCoeficienteTarifaController.window.title"),
            Messagebox.OK, Messagebox.INFORMATION);
        closeWindow();
    }
    
    public void onClick$btnApagar(Event ev) throws InterruptedException
    {
        // The result is boxed into an Integer and compared with equals, which autoboxes
        // Messagebox.YES.
        Integer resp = Messagebox.show(Labels.getLabel("editarCoeficienteTarifaController.MSG.borrarPergunta"), Labels.getLabel("editarCoeficienteTarifaController.window.title"),
            Messagebox.YES | Messagebox.NO, Messagebox.QUESTION);
        if (resp.equals(Messagebox.YES))
        {
            try
            {
                coeficienteTarifaService.borrar(coeficienteTarifa);
                Messagebox.show(Labels.getLabel("editarCoeficienteTarifaController.MSG.borrarOK"), Labels.getLabel("editarCoeficienteTarifaController.window.title"),
                    Messagebox.OK, Messagebox.INFORMATION);
                coeficienteTarifaList.removeItem(coeficienteTarifa);
                closeWindow();
            }
            catch (RegistroConDependenciaException e)
            {
                // A dependency error is shown as an alert with its message; the record stays in
                // the list and the window stays open.
                Clients.alert(e.getLocalizedMessage(), Labels.getLabel("editarCoeficienteTarifaController.window.title"),
                    Messagebox.INFORMATION);
            }
        }
    }
}
