package sk.evlenex.sellevia.roomcore.network.emitter;

import android.view.View;

/**
 * Contract for a screen that owns a socket connection: connect, load data, report errors, prepare
 * a reconnect and disconnect.
 */
public interface IConnecter {

    /**
     * Zobrazi view ze nastala chyba pri spojeni
     */
    void errorConnection();

    /**
     * Uzavrie socket a vycisti vsetko co je potrebne
     */
    void disconnect();

    /**
     * Nacitaj data
     */
    void loadData();

    /**
     * Nachystaj sa na reconnect
     */
    void reconnect();

    /**
     * Pripoj sa
     */
    void connect();

    /**
     * Poskytne base view
     */
    View getBaseView();

}
