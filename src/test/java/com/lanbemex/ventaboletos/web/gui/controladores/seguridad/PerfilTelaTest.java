/*
 * Exercises the profile, system function and system screens through their services and the
 * searches their controllers build. The profile test saves a profile with two catalogue functions,
 * edits it in a later request to drop one, clones it and deletes it. The clone must carry only the
 * remaining function and leave the original untouched. The function and system tests each add a
 * row, find it by the screen's search and see it disappear after deletion. Every step that writes
 * is followed by clearing the session, so the next read comes from the database.
 */
package com.lanbemex.ventaboletos.web.gui.controladores.seguridad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.lanbemex.ventaboletos.entidad.FuncionSistema;
import com.lanbemex.ventaboletos.entidad.Perfil;
import com.lanbemex.ventaboletos.entidad.PerfilFuncion;
import com.lanbemex.ventaboletos.entidad.Sistema;
import com.lanbemex.ventaboletos.service.FuncionSistemaService;
import com.lanbemex.ventaboletos.service.PerfilFuncionService;
import com.lanbemex.ventaboletos.service.PerfilService;
import com.lanbemex.ventaboletos.service.SistemaService;
import com.lanbemex.ventaboletos.utilerias.UsuarioLogado;
import com.lanbemex.ventaboletos.vo.segurida.PerfilJerarquia;
import com.lanbemex.ventaboletos.web.utilerias.paginacion.HibernateSearchObject;
import com.trg.search.Filter;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.junit.Test;

/**
 * Profile screens: a profile with its functions is listed with the seed profile, loses a function,
 * is copied with the functions it keeps and is deleted; the system function and system catalogues
 * add and delete their rows.
 */
public class PerfilTelaTest extends TelaSegurancaTeste {

	/** The search of BusquedaPerfilController for the seed user, whose profile has no level. */
	private List<String> pesquisarPerfis() {
		// A page of 50 rows, so the new profile and the seed profile both fit.
		HibernateSearchObject<Perfil> busqueda = new HibernateSearchObject<Perfil>(Perfil.class, 50);
		// "%%" matches every description.
		busqueda.addFilterLike("descperfil", "%%");
		busqueda.addSortAsc("descperfil");
		busqueda.addFilterEqual("activo", true);
		// Keeps profiles with no level, plus those that meet a second filter built from NORMAL's
		// value.
		busqueda.addFilterOr(new Filter("indJerarquia", null, Filter.OP_NULL),
				new Filter("indJerarquia", PerfilJerarquia.NORMAL.getValor(), 4));
		// Only the descriptions are returned, so the callers can check names.
		List<String> nomes = new ArrayList<String>();
		for (Perfil perfil : pesquisar(busqueda)) {
			nomes.add(perfil.getDescperfil());
		}
		return nomes;
	}

	/** A function picked in the profile window, as onClick$btnAdicionarPermiso stamps it. */
	private PerfilFuncion permissao(Perfil perfil, FuncionSistema funcion) {
		PerfilFuncion pf = new PerfilFuncion();
		pf.setFuncionSistema(funcion);
		// Each picked function is saved as not read-only and active, stamped with the signed-in
		// user and the current time.
		pf.setIndLectura(false);
		pf.setActivo(true);
		pf.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		pf.setFecmodif(Calendar.getInstance().getTime());
		pf.setPerfil(perfil);
		return pf;
	}

	@Test
	public void perfilComFuncoesIncluidoAlteradoCopiadoEExcluido() {
		PerfilService perfilService = context.getBean(PerfilService.class);
		// The catalogue must hold at least two functions, since the first two are used.
		List<FuncionSistema> catalogo = context.getBean(FuncionSistemaService.class).obtenerTodos();

		Perfil perfil = new Perfil();
		perfil.setDescperfil("SEG1 PERFIL");
		List<PerfilFuncion> permissoes = new ArrayList<PerfilFuncion>();
		permissoes.add(permissao(perfil, catalogo.get(0)));
		permissoes.add(permissao(perfil, catalogo.get(1)));
		perfil.setPerfilFuncionList(permissoes);
		// The profile's own list of functions is saved with it.
		perfilService.suscribir(perfil);
		limparSessao();
		List<String> nomes = pesquisarPerfis();
		// The list is the assertion message, so a failure shows which names came back.
		assertTrue(nomes.toString(), nomes.contains("SEG1 PERFIL") && nomes.contains("ADMINISTRADOR"));

		// the edit window removes a function; the save comes in a later request
		Perfil editado = perfilService.buscar("SEG1 PERFIL").get(0);
		// Both functions saved with the profile come back with it.
		List<PerfilFuncion> lsPermiso = editado.getPerfilFuncionList();
		assertEquals(2, lsPermiso.size());
		// Cleared before editing, so the profile is detached as it would be by the time a later
		// request saves it.
		limparSessao();
		// The first function is taken out of the list and deactivated. It is deleted on its own
		// below because updating the profile no longer reaches it.
		PerfilFuncion removida = lsPermiso.remove(0);
		removida.setActivo(false);
		editado.setPerfilFuncionList(lsPermiso);
		perfilService.actualizacion(editado);
		context.getBean(PerfilFuncionService.class).borrar(removida);
		limparSessao();
		// After the reload, only the kept function remains.
		List<PerfilFuncion> restantes = perfilService.obtenerID(editado.getPerfilId()).getPerfilFuncionList();
		assertEquals(1, restantes.size());

		// The clone returns true when it is made.
		assertTrue(perfilService.clonarPerfil(editado.getPerfilId(), "SEG1 COPIA"));
		limparSessao();
		List<PerfilFuncion> copiadas = perfilService.buscar("SEG1 COPIA").get(0).getPerfilFuncionList();
		assertEquals(1, copiadas.size());
		// The copy holds the same function that the original kept.
		assertEquals(restantes.get(0).getFuncionSistema(), copiadas.get(0).getFuncionSistema());
		// Cloning leaves the original with its single function.
		assertEquals(1, perfilService.obtenerID(editado.getPerfilId()).getPerfilFuncionList().size());

		perfilService.borrar(perfilService.obtenerID(editado.getPerfilId()));
		limparSessao();
		// After the delete, the search no longer lists the profile.
		assertFalse(pesquisarPerfis().contains("SEG1 PERFIL"));
	}

	@Test
	public void pesquisaDePermissaoAchaAFuncao() {
		// onClick$btnPesquisaPermissao keeps the catalogue functions whose name holds the upper-cased word
		List<String> achadas = new ArrayList<String>();
		// The word is upper-cased to "CIDADE" and matched against each function's name. What is
		// collected is the route of each match.
		for (FuncionSistema funcion : context.getBean(FuncionSistemaService.class).obtenerTodos()) {
			if (funcion.getNombfuncion().contains("cidade".toUpperCase())) {
				achadas.add(funcion.getDescruta());
			}
		}
		assertTrue(achadas.toString(), achadas.contains("COM.LANBEMEX.ADMINISTRACION.GUI.CATALOGO.MENU.CIUDAD"));
	}

	@Test
	public void funcaoDoSistemaIncluidaEExcluidaDoCatalogo() {
		FuncionSistemaService funcionSistemaService = context.getBean(FuncionSistemaService.class);
		FuncionSistema funcion = new FuncionSistema();
		funcion.setNombfuncion("SEG1 FUNCAO");
		funcion.setDescruta("COM.SEG1.FUNCAO");
		// The new function hangs under the first system the catalogue returns.
		funcion.setSistema(context.getBean(SistemaService.class).obtenerTodos().get(0));
		funcionSistemaService.suscribir(funcion);
		limparSessao();

		// the search of BusquedaMenuController (ID box empty)
		HibernateSearchObject<FuncionSistema> busqueda = new HibernateSearchObject<FuncionSistema>(FuncionSistema.class, 15);
		busqueda.addFilterLike("nombfuncion", "%SEG1%");
		busqueda.addFilterLike("descruta", "%%");
		// The ID box is empty, so the screen passes null for the id.
		busqueda.addFilterEqual("funcionsistemaId", null);
		busqueda.addFilterEqual("activo", Boolean.TRUE);
		assertEquals(1, pesquisar(busqueda).size());
		// Before deletion, the function is among those the service lists.
		assertTrue(funcionSistemaService.obtenerTodos().contains(funcion));

		funcionSistemaService.borrar(funcionSistemaService.obtenerID(funcion.getFuncionsistemaId()));
		limparSessao();
		// The search keeps only active rows, so it comes back empty after the delete.
		assertTrue(pesquisar(busqueda).isEmpty());
		// the profile window offers only the active functions
		assertFalse(funcionSistemaService.obtenerTodos().contains(funcion));
	}

	@Test
	public void sistemaIncluidoEExcluido() {
		SistemaService sistemaService = context.getBean(SistemaService.class);
		Sistema sistema = new Sistema();
		sistema.setNombsistema("SEG1 SISTEMA");
		// A system is saved with only its name set.
		sistemaService.suscribir(sistema);
		limparSessao();

		// the search of BusquedaSistemaController (ID box empty)
		HibernateSearchObject<Sistema> busqueda = new HibernateSearchObject<Sistema>(Sistema.class, 15);
		busqueda.addFilterLike("nombsistema", "%SEG1%");
		// The empty ID box again gives a null id filter, and only active rows are kept.
		busqueda.addFilterEqual("sistemaId", null);
		busqueda.addFilterEqual("activo", true);
		assertEquals(1, pesquisar(busqueda).size());

		sistemaService.borrar(sistemaService.obtenerID(sistema.getSistemaId()));
		limparSessao();
		// After the delete, the same search returns nothing.
		assertTrue(pesquisar(busqueda).isEmpty());
	}
}
