// Stand-in for the not-served UI library's component builder.
package app.component;

class Builder {
}
