/*
 * Stand-in for the absent data framework: a master-detail link between two view objects of an
 * application module. The detail's query keeps only the rows whose destination attributes equal
 * the master's current row's source attributes, and is read again when the master moves.
 */
package oracle.jbo.server;

import java.util.HashMap;
import java.util.Map;

import oracle.jbo.JboException;
import oracle.jbo.ViewLink;
import oracle.jbo.ViewObject;
import oracle.jbo.common.DefinitionFile;

public class ViewLinkImpl implements ViewLink {
    /** A view link definition: source and destination views with their attributes. */
    static class Definicao {
        String origem;
        String destino;
        String[] atributosOrigem;
        String[] atributosDestino;
    }

    private static final Map<String, Definicao> definicoes = new HashMap<String, Definicao>();

    static synchronized Definicao definicao(String fullName) {
        Definicao d = definicoes.get(fullName);
        if (d == null) {
            DefinitionFile arq = DefinitionFile.load(fullName);
            d = new Definicao();
            for (DefinitionFile.Line l : arq.getLines()) {
                if (l.getKeyword().equals("source")) {
                    d.origem = l.getWord(0);
                    d.atributosOrigem = l.getWord(1).split(",");
                } else if (l.getKeyword().equals("destination")) {
                    d.destino = l.getWord(0);
                    d.atributosDestino = l.getWord(1).split(",");
                } else {
                    throw new JboException("Linha desconhecida em " + fullName + ": " + l);
                }
            }
            definicoes.put(fullName, d);
        }
        return d;
    }

    private final String nome;
    private final ViewObjectImpl mestre;
    private final ViewObjectImpl detalhe;

    ViewLinkImpl(String nome, String defName, ViewObjectImpl mestre, ViewObjectImpl detalhe) {
        this.nome = nome;
        this.mestre = mestre;
        this.detalhe = detalhe;
        Definicao d = definicao(defName);
        boolean direto = d.origem.equals(mestre.getDefFullName());
        ViewObjectImpl.Filtro f = new ViewObjectImpl.Filtro();
        f.mestre = mestre;
        f.atributosMestre = direto ? d.atributosOrigem : d.atributosDestino;
        f.atributos = direto ? d.atributosDestino : d.atributosOrigem;
        detalhe.filtros.add(f);
        mestre.detalhes.add(detalhe);
    }

    public String getName() {
        return nome;
    }

    public ViewObject getSource() {
        return mestre;
    }

    public ViewObject getDestination() {
        return detalhe;
    }
}
