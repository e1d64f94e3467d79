-- Schema of DatabaseGenie.db (production) and DatabaseTest.db (tests).
-- Rebuild: sqlite3 DatabaseGenie.db < schema.sql (see the README).

CREATE TABLE User (
    UserName TEXT PRIMARY KEY NOT NULL,
    Password TEXT NOT NULL
);

CREATE TABLE Shop (
    ID INTEGER PRIMARY KEY AUTOINCREMENT,
    Name TEXT NOT NULL,
    Latitude REAL NOT NULL,
    Longitude REAL NOT NULL
);

CREATE TABLE Schedule (
    ShopID INTEGER PRIMARY KEY REFERENCES Shop(ID) ON DELETE CASCADE,
    SerializedSchedule BLOB NOT NULL
);

CREATE TABLE Product (
    Name TEXT PRIMARY KEY NOT NULL,
    Unit TEXT NOT NULL
);

CREATE TABLE ShopHasProduct (
    Shop INTEGER NOT NULL REFERENCES Shop(ID) ON DELETE CASCADE,
    Product TEXT NOT NULL REFERENCES Product(Name) ON DELETE CASCADE,
    Price REAL NOT NULL,
    PRIMARY KEY (Shop, Product)
);

CREATE TABLE GroceryList (
    ListOwner TEXT NOT NULL REFERENCES User(UserName) ON DELETE CASCADE ON UPDATE CASCADE,
    ListName TEXT NOT NULL,
    PRIMARY KEY (ListOwner, ListName)
);

CREATE TABLE GroceryListContainsProduct (
    ListOwner TEXT NOT NULL,
    ListName TEXT NOT NULL,
    Product TEXT NOT NULL REFERENCES Product(Name) ON DELETE CASCADE,
    Quantity REAL NOT NULL,
    PRIMARY KEY (ListOwner, ListName, Product),
    FOREIGN KEY (ListOwner, ListName) REFERENCES GroceryList(ListOwner, ListName)
        ON DELETE CASCADE ON UPDATE CASCADE
);

CREATE TABLE Recipe (
    RecipeOwner TEXT NOT NULL REFERENCES User(UserName) ON DELETE CASCADE ON UPDATE CASCADE,
    RecipeName TEXT NOT NULL,
    NumPeople INTEGER NOT NULL,
    Instructions TEXT,
    PRIMARY KEY (RecipeOwner, RecipeName)
);

CREATE TABLE RecipeContainsProduct (
    RecipeOwner TEXT NOT NULL,
    RecipeName TEXT NOT NULL,
    Product TEXT NOT NULL REFERENCES Product(Name) ON DELETE CASCADE,
    Quantity REAL NOT NULL,
    PRIMARY KEY (RecipeOwner, RecipeName, Product),
    FOREIGN KEY (RecipeOwner, RecipeName) REFERENCES Recipe(RecipeOwner, RecipeName)
        ON DELETE CASCADE ON UPDATE CASCADE
);
