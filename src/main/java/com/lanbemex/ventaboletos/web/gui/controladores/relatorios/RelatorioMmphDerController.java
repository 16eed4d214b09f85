/*
 * Drives a ZK screen for the MMPH DER report, which opens in a modal viewer. The search button
 * fills linhaList with routes, and double-clicking one copies it into linhaListSelList, whose
 * contents become the line filter. executarRelatorio requires both dates in the same month and a
 * start no later than the end. It then fills in the dates, the user, an optional company, optional
 * line ids and a readable filter summary before building RelatorioMmphDer on a new connection.
 */
package com.lanbemex.ventaboletos.web.gui.controladores.relatorios;

import com.lanbemex.ventaboletos.entidad.Empresa;
import com.lanbemex.ventaboletos.entidad.Ruta;
import com.lanbemex.ventaboletos.relatorios.impl.RelatorioMmphDer;
import com.lanbemex.ventaboletos.relatorios.utilitarios.Relatorio;
import com.lanbemex.ventaboletos.relatorios.utilitarios.ValidarDatas;
import com.lanbemex.ventaboletos.service.RutaService;
import com.lanbemex.ventaboletos.utilerias.UsuarioLogado;
import com.lanbemex.ventaboletos.web.utilerias.MyComboboxEstandar;
import com.lanbemex.ventaboletos.web.utilerias.MyGenericForwardComposer;
import com.lanbemex.ventaboletos.web.utilerias.MyListbox;
import com.lanbemex.ventaboletos.web.utilerias.render.RenderRelatorioAproveitamentoFinanceiro;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.sql.DataSource;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Controller;
import org.zkoss.util.resource.Labels;
import org.zkoss.zhtml.Messagebox;
import org.zkoss.zk.ui.Component;
import org.zkoss.zk.ui.event.Event;
import org.zkoss.zul.Comboitem;
import org.zkoss.zul.Datebox;
import org.zkoss.zul.Textbox;

@Controller("relatorioMmphDerController")
@Scope("prototype")
public class RelatorioMmphDerController extends MyGenericForwardComposer {

    private static final long serialVersionUID = 1L;

    private static Logger log = Logger.getLogger(RelatorioMmphDerController.class);

    /**
     * Evaluated once when the class loads, from the relatorioLinhasHorarioController title key. It
     * serves as both the window title and NOME_RELATORIO.
     */
    private static final String TITULO_EXPORTACAO = Labels.getLabel("relatorioLinhasHorarioController.window.title");

    @Autowired
    private DataSource dataSourceRead;

    private Datebox datInicial;

    private Datebox datFinal;

    private MyComboboxEstandar cmbEmpresa;

    private List<Empresa> lsEmpresa;

    @Autowired
    private RutaService rutaService;

    private MyListbox linhaList;

    private MyListbox linhaListSelList;

    private Textbox txtPalavraPesquisaLinha;

    private ArrayList<Ruta> lsNumLinha = new ArrayList<>();

    @Override
    public void doAfterCompose(Component comp) throws Exception {
        super.doAfterCompose(comp);

        lsEmpresa = UsuarioLogado.getUsuarioLogado().getEmpresa();

        // Both listboxes share one renderer, so search results and chosen lines display alike.
        linhaList.setItemRenderer(new RenderRelatorioAproveitamentoFinanceiro());
        linhaListSelList.setItemRenderer(new RenderRelatorioAproveitamentoFinanceiro());
    }

    public List<Empresa> getLsEmpresa() {
        return lsEmpresa;
    }

    public void setLsEmpresa(List<Empresa> lsEmpresa) {
        this.lsEmpresa = lsEmpresa;
    }

    /**
     * Adds whatever is selected in the search results to the chosen lines.
     */
    public void onDoubleClick$linhaList(Event ev) {
        Ruta rutaAux = (Ruta) linhaList.getSelected();
        linhaListSelList.addItemNovo(rutaAux);

    }

    /**
     * Executa a pesquisa de rutas
     */
    private void executarPesquisaLinha() {
        String palavraPesquisaRuta = txtPalavraPesquisaLinha.getText();

        // The typed text goes unchanged to buscaRuta. An empty result shows a no-records message,
        // and an InterruptedException from that dialog is only logged.
        linhaList.setData(rutaService.buscaRuta(palavraPesquisaRuta));

        if (linhaList.getData().length == 0) {
            try {
                Messagebox.show(Labels.getLabel("MSG.ningunRegistro"), TITULO_EXPORTACAO,
                        Messagebox.OK, Messagebox.INFORMATION);
            } catch (InterruptedException ex) {
                log.error(ex);
            }
        }

    }

    public void onClick$btnPesquisaLinha(Event ev) {

        executarPesquisaLinha();

    }

    /**
     * Clears only the search results and their selection, so lines already chosen in
     * linhaListSelList stay.
     */
    public void onClick$btnLimparLinha(Event ev) {
        linhaList.setData(new ArrayList());
        linhaList.clearSelection();
        lsNumLinha.clear();
    }

    public void onClick$btnExecutarRelatorio(Event ev) throws Exception {
        executarRelatorio();
    }

    private void executarRelatorio() throws Exception {
        Map<String, Object> parametros = new HashMap<>();
        StringBuilder filtro = new StringBuilder();

        Date dataDe = datInicial.getValue();
        Date dataAte = datFinal.getValue();

        // Verificar datas selecionadas
        ValidarDatas validarDatas = new ValidarDatas(datInicial, datFinal);

        // Start and end must fall in the same month, otherwise a message is shown and nothing is
        // built.
        if (!validarDatas.isMesmoMes()) {
            Messagebox.show(Labels.getLabel("relatorioMmphDerController.MSG.mesDiferente"),
                    TITULO_EXPORTACAO, Messagebox.OK, Messagebox.INFORMATION);
            return;
        }
        // The start date must not be later than the end date; otherwise the report is not generated.
        if (validarDatas.validarDataInicioMaiorQueTermino(Labels.getLabel("relatorioMmphDerController.MSG.dataInicialMaiorFinal"),
                TITULO_EXPORTACAO)) {
            return;
        }

        filtro.append("Linha: ");
        String linhaIds = "";
        String linhas = "";

        // Takes a snapshot of the chosen lines as a list.
        List<Ruta> lslinhaSelecionados = new ArrayList(
                Arrays.asList(linhaListSelList.getData()));

        // With no chosen lines, no LINHAS parameter is set at all and the filter text reads
        // "Todas".
        if (lslinhaSelecionados.isEmpty()) {
            linhas = "Todas";

        } else {

            // Ids and descriptions are joined with ", " and the trailing two characters are
            // trimmed, so routes 10 and 25 give LINHAS "10, 25".
            for (int i = 0; i < lslinhaSelecionados.size(); i++) {
                Ruta linha = lslinhaSelecionados.get(i);
                linhas = linhas + linha.getDescruta() + ", ";
                linhaIds = linhaIds + linha.getRutaId() + ", ";

            }
            linhaIds = linhaIds.substring(0, linhaIds.length() - 2);
            linhas = linhas.substring(0, linhas.length() - 2);
            parametros.put("LINHAS", linhaIds);

        }

        // With no lines and no company, FILTROS ends up as "Linha: Todas; Todas;".
        filtro.append(linhas).append(";");

        parametros.put("DATA_INICIAL", dataDe);
        parametros.put("DATA_FINAL", dataAte);
        parametros.put("NOME_RELATORIO", TITULO_EXPORTACAO);
        parametros.put("USUARIO", UsuarioLogado.getUsuarioLogado().getNombusuario());

        Comboitem itemEmpresa = cmbEmpresa.getSelectedItem();
        // The company is optional, and without one neither EMPRESA_ID nor EMPRESA is set.
        if (itemEmpresa != null) {
            Empresa empresa = (Empresa) itemEmpresa.getValue();
            parametros.put("EMPRESA_ID", empresa.getEmpresaId());
            parametros.put("EMPRESA", empresa.getNombempresa());
        } else {
            filtro.append(" Todas;");
        }
        parametros.put("FILTROS", filtro.toString());

        // Each run asks dataSourceRead for a new connection and hands the report to reportView.zul
        // under "relatorio".
        Relatorio relatorio = new RelatorioMmphDer(parametros,
                dataSourceRead.getConnection());
        Map<String, Object> args = new HashMap<>();
        args.put("relatorio", relatorio);
        openWindow("/component/reportView.zul", TITULO_EXPORTACAO, args, MODAL);

    }

}
